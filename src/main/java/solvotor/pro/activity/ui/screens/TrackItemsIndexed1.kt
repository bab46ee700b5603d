/*
 * Yields null for any index; the index itself is never used.
 */
package solvotor.pro.activity.ui.screens

class TrackItemsIndexed1 : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
