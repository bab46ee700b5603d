/*
 * Handles actions for SelectPlayerActivity, chosen by mode, and returns Unit. Mode 0 shows
 * DialogUtil's confirm dialog. Mode 1 shows a single-choice language dialog preselected from the
 * saved code. Any other mode opens WebActivity on the terms page.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.os.Build

import solvotor.pro.R
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.WebActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.helper.SPHelper

class LanguageDialogLambda(
    val activity: SelectPlayerActivity,
    val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                DialogUtil.showConfirmDialog(activity)
            }

            1 -> {
                val langCode =
                    SPHelper(activity).prefs.getString("language_code", "pt_BR")
                val codes = activity.languageCodes
                // A saved code missing from languageCodes gives -1, raised to 0 so the first
                // language is preselected.
                val preIndex = codes.indexOfFirst { it == langCode }.coerceAtLeast(0)
                // This one-element array is handed to both the choice listener and the OK handler,
                // so both work on the same index cell.
                val selectedIndex = intArrayOf(preIndex)

                val dialog = AlertDialog.Builder(
                    activity, R.style.AppTheme_Dialog_Alert
                )
                dialog.setTitle(activity.getString(R.string.select_language_dialog_content))
                dialog.setSingleChoiceItems(
                    activity.languageNames, preIndex, DialogClickListener(selectedIndex, 2)
                )
                dialog.setPositiveButton(
                    activity.getString(R.string.ok), DialogClickHandler(activity, selectedIndex, 0)
                )
                dialog.setNegativeButton(activity.getString(R.string.cancel), null)

                val alertDialog = dialog.create()
                alertDialog.show()
                // Blur behind needs API 31; flag 4 is FLAG_BLUR_BEHIND and the radius is 20 dp in
                // pixels, e.g. density 2.75 gives 55. Any exception is only printed, leaving the
                // shown dialog unblurred.
                if (Build.VERSION.SDK_INT >= 31) {
                    try {
                        alertDialog.window?.addFlags(4)
                        val params = alertDialog.window?.attributes
                        val density = activity.resources.displayMetrics.density
                        params?.setBlurBehindRadius((20 * density).toInt())
                        alertDialog.window?.attributes = params
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val intent = Intent(activity, WebActivity::class.java).apply {
                    putExtra(
                        "web_url", "https://player-portal.example/" + activity.getString(R.string.terms)
                    )
                    putExtra("page_title", activity.getString(R.string.privacy_terms_title))
                }
                activity.startActivity(intent)
            }
        }
        return Unit
    }
}
