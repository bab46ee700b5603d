/*
 * Index function that reads the season at the given index and returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemSeasons

class SeasonItemIndexer(
        private val items: List<ItemSeasons>
    ) : (Int) -> Any? {
        override fun invoke(p1: Int): Any? {
            // An index outside the list throws here.
            val item = items.get(p1)
            return null
        }
    }
