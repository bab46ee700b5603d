/*
 * Reports a failed channel deep link to the launcher activity.
 */
package solvotor.pro.activity

class ChannelDeepLinkFallback(private val activity: LauncherActivity) {
    fun run() {
        activity.onLoadFailed()
    }
}
