package solvotor.pro.activity.ui.screens

/**
 * Shaped as an index-to-key function for the cast row, but never returns.
 */
class CastRowNoKey : Function1<Int, Any?> {

    // The cast row sets no key selector, so this always throws.
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
