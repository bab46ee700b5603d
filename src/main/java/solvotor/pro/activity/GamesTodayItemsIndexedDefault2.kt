/*
 * Per-index function that reads items at the index, so an out-of-range index throws, and then
 * returns null.
 */
package solvotor.pro.activity

class GamesTodayItemsIndexedDefault2(private val items: kotlin.collections.ArrayList<*>) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(index: kotlin.Int): kotlin.Any? {
        items[index]
        return null
    }
}
