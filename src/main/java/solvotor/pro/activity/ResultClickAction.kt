/*
 * Builds a launch Intent for a tapped search result from its type string, then either starts it at
 * once or, when ParentalLockManager reports the name or category as restricted, passes it to the
 * child-count dialog through an ActivityLaunchListener. Movies open the single-item player for
 * playlist logins and the movie details screen otherwise. Series always open the series details
 * screen. Channels open the live player after the shared Callback live state is reset to a
 * one-item list. Types other than these three do nothing.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemUnified
import solvotor.pro.utils.security.ParentalLockManager
import unnamed.ActivityLaunchListener

/** Click handler for a result card: opens the item, going through the parental lock dialog first when it is restricted. */
internal class ResultClickAction(
    private val activity: SearchActivity,
    private val item: ItemUnified
) : () -> Unit {
    override fun invoke() {
        when (item.type) {
            "movie" -> {
                // A null prefHelper makes this comparison false, so the movie then goes to the
                // details screen. For playlist logins the stream ID is passed as the video URL.
                val intent = if (activity.prefHelper?.loginType == "playlist") {
                    Intent(activity, ExoPlayerActivity::class.java).apply {
                        putExtra("player_type", "single")
                        putExtra("video_name", item.name)
                        putExtra("video_url", item.streamID)
                    }
                } else {
                    Intent(activity, DetailsMovieActivity::class.java).apply {
                        putExtra("stream_id", item.streamID)
                        putExtra("stream_name", item.name)
                        putExtra("stream_icon", item.streamIcon)
                        putExtra("stream_rating", item.rating)
                    }
                }
                // The check runs after the Intent is built, so the same Intent can be handed to
                // the dialog listener and launched later.
                if (ParentalLockManager.isRestricted(
                        activity, item.name, item.categoryID, "movie"
                    )
                ) {
                    // The last listener argument differs by type: 0 for movie, 1 for series and 2
                    // for channel.
                    DialogUtil.showChildCountDialog(
                        activity, 0, ActivityLaunchListener(activity, intent, 0)
                    )
                } else {
                    activity.startActivity(intent)
                }
            }
            "series" -> {
                val intent = Intent(activity, DetailsSeriesActivity::class.java).apply {
                    putExtra("series_id", item.seriesID)
                    putExtra("series_name", item.name)
                    putExtra("series_cover", item.streamIcon)
                    putExtra("series_rating", item.rating)
                }
                if (ParentalLockManager.isRestricted(
                        activity, item.name, item.categoryID, "series"
                    )
                ) {
                    DialogUtil.showChildCountDialog(
                        activity, 0, ActivityLaunchListener(activity, intent, 1)
                    )
                } else {
                    activity.startActivity(intent)
                }
            }
            "channel" -> {
                val intent = Intent(activity, ExoPlayerLiveActivity::class.java)
                // The live player gets its channel through Callback shared state rather than
                // Intent extras. Null name, stream, icon or category values become empty strings
                // for ItemChannel.
                val list = ArrayList<ItemChannel>()
                list.add(
                    ItemChannel(
                        item.name.orEmpty(),
                        item.streamID.orEmpty(),
                        item.streamIcon.orEmpty(),
                        item.categoryID.orEmpty()
                    )
                )
                // Sort mode and the live list are reset, and the one-item list is set as the
                // filter items, before either launch path runs.
                Callback.sortMode = 0
                if (Callback.getArrayListLive().isNotEmpty()) Callback.getArrayListLive().clear()
                Callback.setFilterItems(list)
                if (ParentalLockManager.isRestricted(
                        activity, item.name, item.categoryID, "channel"
                    )
                ) {
                    DialogUtil.showChildCountDialog(
                        activity, 0, ActivityLaunchListener(activity, intent, 2)
                    )
                } else {
                    activity.startActivity(intent)
                }
            }
        }
    }
}
