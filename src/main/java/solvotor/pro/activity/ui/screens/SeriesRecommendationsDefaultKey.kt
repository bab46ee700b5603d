package solvotor.pro.activity.ui.screens

// Key lookup generated for a list without keys; there is no key function to call.
class SeriesRecommendationsDefaultKey : (Int) -> Any? {
    /**
     * Any call throws NullPointerException, whatever the index.
     */
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
