/*
 * Per-index function that reads the array at the index, so an out-of-range index throws, and then
 * returns null.
 */
package solvotor.pro.activity

class GamesTodayItemsIndexedDefault5(private val items: kotlin.Array<out kotlin.Any?>) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(index: kotlin.Int): kotlin.Any? {
        items[index]
        return null
    }
}
