/*
 * Runs the action for one option of the player selection screen, chosen by matching the item's
 * title against localized strings from the activity. Most options start another screen with
 * FLAG_ACTIVITY_CLEAR_TOP, add the shared "from" extra, and then finish the selection activity so
 * Back does not return to it. The download, YouTube, Play Store, web page and live channel options
 * leave the activity open. The two external links and the web page are built by appending the
 * device id to base URLs read from the activity.
 */
package solvotor.pro.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import solvotor.pro.R
import solvotor.pro.item.ItemSelect
import solvotor.pro.utils.helper.SPHelper

class OptionClickHandler(
    private val activity: SelectPlayerActivity,
    private val item: ItemSelect
) : () -> Unit {

    override fun invoke() {
        // Branches are checked top to bottom against strings from getString, so matching follows
        // the current locale. If two resources hold the same text, only the first branch runs, and
        // a title that matches none of them does nothing.
        when (item.title) {
            // An item without a title does nothing
            null -> Unit
            // The M3U and player system options open the same sign-in screen and differ only in
            // the login type value put under the from extra.
            activity.getString(R.string.m3u) -> {
                val URLActivity = Intent(activity, SignInActivity::class.java)
                URLActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                URLActivity.putExtra(activity.getString(R.string.from), activity.getString(R.string.login_type_m3u))
                activity.startActivity(URLActivity)
                activity.finish()
            }

            activity.getString(R.string.player_system) -> {
                val URLActivity = Intent(activity, SignInActivity::class.java)
                URLActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                URLActivity.putExtra(
                    activity.getString(R.string.from),
                    activity.getString(R.string.login_type_player_system)
                )
                activity.startActivity(URLActivity)
                activity.finish()
            }

            activity.getString(R.string.pro_activity) -> {
                val AddPlayListActivity = Intent(activity, AddPlaylistActivity::class.java)
                AddPlayListActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // This branch and those after it pass an empty from value, unlike the two sign-in
                // branches above, which pass a login type.
                AddPlayListActivity.putExtra(activity.getString(R.string.from), "")
                activity.startActivity(AddPlayListActivity)
                activity.finish()
            }

            activity.getString(R.string.don_start) -> {
                val SignInDeviceActivity = Intent(activity, SignInDeviceActivity::class.java)
                SignInDeviceActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                SignInDeviceActivity.putExtra(activity.getString(R.string.from), "")
                activity.startActivity(SignInDeviceActivity)
                activity.finish()
            }

            activity.getString(R.string.singlechannels) -> {
                val SingleURLActivity = Intent(activity, AddSingleURLActivity::class.java)
                SingleURLActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                SingleURLActivity.putExtra(activity.getString(R.string.from), "")
                activity.startActivity(SingleURLActivity)
                activity.finish()
            }

            activity.getString(R.string.switch_users) -> {
                val UserListActivity = Intent(activity, UsersListActivity::class.java)
                UserListActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                UserListActivity.putExtra(activity.getString(R.string.from), "")
                activity.startActivity(UserListActivity)
                activity.finish()
            }

            // Download opens its screen without CLEAR_TOP, without the from extra and without
            // finishing, so Back returns to the selection screen.
            activity.getString(R.string.Download) -> {
                val Intent = Intent(activity, DownloadActivity::class.java)
                activity.startActivity(Intent)
            }

            activity.getString(R.string.localfiles) -> {
                // The login type is stored as "videos" before the local storage screen is started.
                SPHelper(activity).setLoginType("videos")
                val URLActivity = Intent(activity, LocalStorageActivity::class.java)
                URLActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                URLActivity.putExtra(activity.getString(R.string.from), "")
                activity.startActivity(URLActivity)
                activity.finish()
            }

            activity.getString(R.string.code) -> {
                val SignInCodeActivity = Intent(activity, SignInCodeActivity::class.java)
                SignInCodeActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                SignInCodeActivity.putExtra(activity.getString(R.string.from), "")
                activity.startActivity(SignInCodeActivity)
                activity.finish()
            }

            activity.getString(R.string.youtube) -> {
                // If no installed app can handle this link, startActivity throws
                // ActivityNotFoundException, and the option then does nothing.
                val intent = Intent(Intent.ACTION_VIEW)
                // For example, base URL "B", region string "R" and device id "D" give the link
                // "BRD"; no separator is added between the parts.
                intent.data =
                    Uri.parse(activity.youtubeBaseUrl + activity.getString(R.string.home_region) + activity.deviceId)
                try {
                    activity.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }

            activity.getString(R.string.playstore) -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse(activity.playStoreBaseUrl + activity.getString(R.string.home_region) + activity.deviceId)
                try {
                    activity.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }

            activity.getString(R.string.solvotor_selenium) -> {
                val intent = Intent(activity, WebActivityTeste::class.java)
                // The web screen receives the address and the title as plain extras under
                // "web_url" and "page_title". The address is the web base URL with the device id
                // appended and no region string.
                intent.putExtra("web_url", activity.webBaseUrl + activity.deviceId)
                intent.putExtra(
                    "page_title",
                    activity.getString(R.string.solvotor_selenium)
                )
                activity.startActivity(intent)
            }

            activity.getString(R.string.live_channel) -> {
                val youTubePlayer = Intent(activity, YouTubePlayerActivity::class.java)
                // The live channel option passes a fixed stream id from resources, not anything
                // from the item or the device.
                youTubePlayer.putExtra("stream_id", activity.getString(R.string.url_home_live))
                activity.startActivity(youTubePlayer)
            }
        }
    }
}
