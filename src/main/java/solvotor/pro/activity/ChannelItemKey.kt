package solvotor.pro.activity

/**
 * Works as an (Int) -> Any? callback, but callers must never invoke it.
 */
class ChannelItemKey : (Int) -> Any? {
    // Provides no key; fails whenever it is invoked.
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
