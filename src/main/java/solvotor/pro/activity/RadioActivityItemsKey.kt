package solvotor.pro.activity

class RadioActivityItemsKey : Function1<Int, Any> {
    // No key selector is supplied, so this must never be reached.
    override fun invoke(index: Int): Any {
        // Every call fails, even for index zero, rather than returning a made-up key.
        throw NullPointerException()
    }
}
