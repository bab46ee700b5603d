/*
 * Both modes navigate from the welcome selection activity using item, which must be non-null or
 * the !! throws NullPointerException.
 */
package unnamed

import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.item.SelectPageItem

class WelcomePageSelectAction(
    val activity: WelcomeSelectionActivity,
    val item: SelectPageItem?,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> WelcomeSelectionActivity.navigateByRedirect(activity, item!!)
            else -> WelcomeSelectionActivity.navigateByRedirect(activity, item!!)
        }
    }
}
