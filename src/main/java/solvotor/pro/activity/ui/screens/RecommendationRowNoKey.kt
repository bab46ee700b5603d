package solvotor.pro.activity.ui.screens

/**
 * Shaped as an index-to-key function for the recommendations row, but never returns.
 */
class RecommendationRowNoKey : Function1<Int, Any?> {

    // The recommendations row sets no key selector, so this always throws.
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
