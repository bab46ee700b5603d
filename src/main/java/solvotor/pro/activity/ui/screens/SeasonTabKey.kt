package solvotor.pro.activity.ui.screens

/**
 * Any index, in range or not, ends in NullPointerException.
 */
class SeasonTabKey : (Int) -> Any {
    // Season tabs are given no key, so this lookup always fails.
    override fun invoke(index: Int): Any = throw NullPointerException()
}
