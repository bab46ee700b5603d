/*
 * No-argument action that sets the activity's searchQuery state to the fixed text.
 */
package solvotor.pro.activity

class SetSearchQueryAction(private val activity: GamesTodayActivity, private val text: String) : () -> Unit {
    override fun invoke() {
        activity.searchQuery.value = text
    }
}
