package solvotor.pro.activity

import solvotor.pro.item.ItemChannel

class RadioActivityItemsContentType(private val items: List<ItemChannel>) : Function1<Int, Any?> {
    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        return null
    }
}
