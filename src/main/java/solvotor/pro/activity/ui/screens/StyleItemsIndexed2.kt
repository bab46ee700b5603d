/*
 * Reads items at the given index, which throws when out of range, then returns null.
 */
package solvotor.pro.activity.ui.screens

class StyleItemsIndexed2(
        private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
