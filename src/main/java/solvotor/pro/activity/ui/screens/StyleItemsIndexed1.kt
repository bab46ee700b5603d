/*
 * Maps any item index to null; the index itself is never used.
 */
package solvotor.pro.activity.ui.screens

class StyleItemsIndexed1 : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
