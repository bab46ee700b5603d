/*
 * Int function whose every call throws NullPointerException, so it never returns a value.
 */
package solvotor.pro.activity.ui.screens

class SeasonIndexDefault : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
