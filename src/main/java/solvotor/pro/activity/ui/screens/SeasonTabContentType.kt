package solvotor.pro.activity.ui.screens

class SeasonTabContentType(private val tabs: List<SeasonTab>) : (Int) -> Any? {
    // Season tabs have no content type of their own.
    override fun invoke(index: Int): Any? {
        // An index outside tabs still throws IndexOutOfBoundsException before null is returned.
        tabs[index]
        return null
    }
}
