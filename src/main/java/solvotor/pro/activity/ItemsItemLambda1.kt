/*
 * Reads `items[index]` and returns null, so an out-of-range index throws.
 */
package solvotor.pro.activity

class ItemsItemLambda1(
    val items: kotlin.collections.List<solvotor.pro.item.ItemChannel>
) : kotlin.Function1<kotlin.Int, kotlin.Any?> {
    override operator fun invoke(index: kotlin.Int): kotlin.Any? {
        items[index]
        return null
    }
}
