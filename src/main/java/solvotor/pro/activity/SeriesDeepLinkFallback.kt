/*
 * Reports a failed series deep link to the launcher activity.
 */
package solvotor.pro.activity

class SeriesDeepLinkFallback(private val activity: LauncherActivity) {
    fun run() {
        activity.onLoadFailed()
    }
}
