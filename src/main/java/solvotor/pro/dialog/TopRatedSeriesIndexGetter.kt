package solvotor.pro.dialog

class TopRatedSeriesIndexGetter(
    private val items: List<*>
) : Function1<Int, Any?> {
    // Content type lookup: reads the item but always reports no content type
    override operator fun invoke(i: Int): Any? {
        // An index outside the list still throws IndexOutOfBoundsException before null is
        // returned.
        items[i]
        return null
    }
}
