/*
 * Acts as one object behind four listener types for the live TV screen, forwarding each event to a
 * LiveTvActivity member.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.legacy.InterAdListener

class LiveTvCallback(
    private val activity: LiveTvActivity
) : InterAdListener, ActivityResultCallback<ActivityResult>, DialogUtil.ChildCountListener, DialogUtil.FilterDialogListener {
    override fun onActivityResult(result: ActivityResult) {
        val activeResult = result as ActivityResult
        // -1 is Activity.RESULT_OK, so only a successful result that carries data rebuilds the
        // activity.
        if (activeResult.resultCode == -1 && activeResult.data != null) {
            activity.recreate()
        }
    }

    override fun onChildCountSelected(count: Int) {
        activity.loadData()
    }

    override fun onFilterConfirmed() {
        // Re-selects the category at the activity's stored position.
        activity.selectCategory(activity.selectedCategoryPosition)
    }

    override fun onInterAdEvent(event: Int) {
        // Does nothing while pagingRefresher is null.
        activity.pagingRefresher?.invoke(event)
    }
}
