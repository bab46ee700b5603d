/*
 * Opens the stored movie, series or live channel named by a type string and a stream id. It reads
 * the item from the app database, then on the main dispatcher builds an intent for the player or
 * the series details screen. Before launching, each branch asks ParentalLockManager whether the
 * item is restricted. If it is, the intent is passed to a dialog through ActivityLaunchListener;
 * otherwise it is started directly and the search activity finishes. An unknown type, a missing
 * row or a non-numeric channel id ends the call without any launch.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.callback.Callback
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.security.ParentalLockManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ActivityLaunchListener

internal suspend fun SearchActivity.loadIntentTarget(type: String?, streamId: String) {
        // Captured because inside the withContext block the receiver `this` is the CoroutineScope,
        // not the activity.
        val context = this@loadIntentTarget
        // One database handle serves all three branches; the lookups run in the caller's coroutine
        // context, and only the intent work switches to Dispatchers.Main.
        val db: AppDatabase = appDatabaseLazy.get()

        // A null or unrecognized type matches no branch, so nothing is opened.
        when (type) {
            "movie" -> {
                val movie = db.movieDao().getMovieById(streamId)
                if (movie != null) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(context, ExoPlayerActivity::class.java)
                        // movie_name and movie_title both carry the entity's name.
                        intent.putExtra("player_type", "movie")
                        intent.putExtra("movie_id", movie.streamId)
                        intent.putExtra("movie_name", movie.name)
                        intent.putExtra("movie_title", movie.name)
                        intent.putExtra("movie_poster", movie.streamIcon)
                        if (ParentalLockManager.isRestricted(context, movie.name, movie.categoryId, "movie")) {
                            // The intent is not started here; it goes to ActivityLaunchListener
                            // with the context and the code 3, and the search activity is not
                            // finished.
                            DialogUtil.showChildCountDialog(context, 0, ActivityLaunchListener(context, intent, 3))
                        } else {
                            context.startActivity(intent)
                            // Finishing removes the search screen once the target has been
                            // launched.
                            context.finish()
                        }
                    }
                }
            }
            "series" -> {
                val series = db.seriesDao().getSeriesById(streamId)
                if (series != null) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(context, DetailsSeriesActivity::class.java)
                        intent.putExtra("series_id", series.seriesId)
                        intent.putExtra("series_name", series.name)
                        intent.putExtra("series_cover", series.cover)
                        intent.putExtra("series_rating", series.rating)
                        if (ParentalLockManager.isRestricted(context, series.name, series.categoryId, "series")) {
                            DialogUtil.showChildCountDialog(context, 0, ActivityLaunchListener(context, intent, 4))
                        } else {
                            context.startActivity(intent)
                            context.finish()
                        }
                    }
                }
            }
            "channel" -> {
                // Channel ids are looked up as integers, so an id like "12a" returns here without
                // a lookup or launch.
                val streamIdInt = streamId.toIntOrNull() ?: return
                val channel = db.liveChannelDao().getChannelById(streamIdInt)
                if (channel != null) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(context, ExoPlayerLiveActivity::class.java)
                        val listTemp = ArrayList<ItemChannel>()
                        // A null name, icon or category becomes an empty string, and the numeric
                        // id is turned back into text.
                        listTemp.add(ItemChannel(
                            channel.name ?: "",
                            channel.streamId.toString(),
                            channel.streamIcon ?: "",
                            channel.categoryId ?: ""
                        ))
                        // Shared Callback state is rewritten before the parental check, so it
                        // changes even when the lock dialog is shown: sort mode becomes 0, the
                        // live list is emptied, and the filter items become a one-element list
                        // holding only this channel.
                        Callback.sortMode=0
                        val filterItems=Callback.getArrayListLive()
                        if(filterItems.isNotEmpty()){
                            filterItems.clear()
                        }
                        Callback.setFilterItems(listTemp)

                        if (ParentalLockManager.isRestricted(context, channel.name, channel.categoryId, "channel")) {
                            DialogUtil.showChildCountDialog(context, 0, ActivityLaunchListener(context, intent, 5))
                        } else {
                            context.startActivity(intent)
                            context.finish()
                        }
                    }
                }
            }
        }
    }

/** ACTION_VIEW deep link .../{type}/{id}: opens that stored item. */
internal suspend fun handleIntentPath(activity: SearchActivity, type: String, id: String) = activity.loadIntentTarget(type, id)
