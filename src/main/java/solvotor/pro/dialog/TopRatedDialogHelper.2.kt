package solvotor.pro.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import solvotor.pro.activity.ActivityCallbacks
import solvotor.pro.activity.ui.theme.AppTheme

import unnamed.MovieActivityListener

object TopRatedDialogHelper {

    var currentDialog: Dialog? = null

    private val numberPattern = Regex("\\d+(\\.\\d+)?")

    /**
     * Returns the first number in a rating string, or 0.0 when there is none. For example,
     * "7,5/10" becomes 7.5, "8/10" becomes 8.0, and null or "N/A" becomes 0.0. A minus sign is
     * dropped.
     */
    fun parseLeadingNumber(s: String?): Double {
        if (s.isNullOrEmpty()) return 0.0
        var str = s.replace(",", ".").trim()
        // Cutting at the first slash makes "-/10" yield 0.0 rather than the scale 10.
        if (str.contains("/")) {
            val idx = str.indexOf("/")
            if (idx != -1) str = str.substring(0, idx)
        }
        val m = numberPattern.find(str)
        return m?.value?.toDoubleOrNull() ?: 0.0
    }

    fun showTopRatedMoviesDialog(
        activity: Activity,
        allItems: ArrayList<Any?>,
        moviesListener: MovieActivityListener,
    ) {
        // Showing a dialog on a finishing or destroyed activity throws BadTokenException.
        if (activity.isFinishing || activity.isDestroyed) return
        // Only one top-rated dialog is kept open. Dismissing the old one runs its listener, which
        // clears currentDialog before the new dialog is stored.
        currentDialog?.dismiss()
        val dialog = Dialog(activity)
        // This must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val composeView = ComposeView(activity).apply {
            setContent {
                AppTheme(isDark = false) {
                    TopRatedMoviesDialogScreen(
                        allItems = allItems,
                        onItemClick = { item ->
                            dialog.dismiss()
                            moviesListener.onItemClicked(item)
                        },
                        onClose = { dialog.dismiss() },
                    )
                }
            }
        }
        dialog.setContentView(composeView)
        // The dialog window's view tree is separate from the activity's, so the ComposeView could
        // not find a lifecycle, ViewModel store or saved-state owner without these. They are set
        // before show(), which attaches the view. If the activity does not implement an owner,
        // null is passed.
        dialog.window?.decorView?.let { root ->
            root.setViewTreeLifecycleOwner(activity as? LifecycleOwner)
            root.setViewTreeViewModelStoreOwner(activity as? ViewModelStoreOwner)
            root.setViewTreeSavedStateRegistryOwner(activity as? SavedStateRegistryOwner)
        }
        dialog.setOnDismissListener { TopRatedDialogHelper.currentDialog = null }
        dialog.show()
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // window animation style resource
            attributes?.windowAnimations = 2132018553
        }
        currentDialog = dialog
    }

    /**
     * This shares currentDialog with the movies dialog, so opening either one closes the other.
     */
    fun showTopRatedSeriesDialog(
        activity: Activity,
        allItems: ArrayList<Any?>,
        seriesListener: ActivityCallbacks,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        currentDialog?.dismiss()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val composeView = ComposeView(activity).apply {
            setContent {
                AppTheme(isDark = false) {
                    TopRatedSeriesDialogScreen(
                        allItems = allItems,
                        onItemClick = { item ->
                            dialog.dismiss()
                            seriesListener.onItemClicked(item)
                        },
                        onClose = { dialog.dismiss() },
                    )
                }
            }
        }
        dialog.setContentView(composeView)
        dialog.window?.decorView?.let { root ->
            root.setViewTreeLifecycleOwner(activity as? LifecycleOwner)
            root.setViewTreeViewModelStoreOwner(activity as? ViewModelStoreOwner)
            root.setViewTreeSavedStateRegistryOwner(activity as? SavedStateRegistryOwner)
        }
        dialog.setOnDismissListener { TopRatedDialogHelper.currentDialog = null }
        dialog.show()
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // window animation style resource
            attributes?.windowAnimations = 2132018553
        }
        currentDialog = dialog
    }

}
