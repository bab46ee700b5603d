/*
 * Reads the item at the index, so an out-of-range index throws, then returns null.
 */
package solvotor.pro.activity

class GameItemsAt(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
