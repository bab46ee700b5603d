/*
 * Finds which of the activity's current episodes was saved most recently in the epi_seek table for
 * the current user. It then hands that stream id, or null, to ContinueWatchingUpdater. The query
 * runs on the caller's context, and only the update is moved to the main dispatcher.
 */
package solvotor.pro.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContinueWatchingLoader(private val activity: DetailsSeriesActivity) {
    suspend fun invokeSuspend(it: Any?) {
        // Find the most recently watched of this series' episodes in epi_seek
        val allIds = mutableListOf<String?>()
        activity.episodes.forEach { allIds.add(it.id) }
        val latestId = if (allIds.isNotEmpty()) {
            try {
                // One ? placeholder is built per episode id, and the user id is appended last, so
                // three episodes give the arguments id1,id2,id3,userId; ORDER BY id DESC with
                // LIMIT 1 keeps only the newest row.
                activity.dbHelper.readableDatabase.rawQuery(
                    "SELECT stream_id FROM epi_seek WHERE stream_id IN (" + allIds.joinToString(",") { "?" } + ") AND user_id=? ORDER BY id DESC LIMIT 1",
                    (allIds + listOf(activity.dbHelper.prefs.userId)).toTypedArray()
                ).use { if (it.moveToFirst()) it.getString(0) else null }
            } catch (e: Exception) {
                // Any query failure is treated as having no episode to continue.
                null
            }
        } else null
        withContext(Dispatchers.Main) {
            ContinueWatchingUpdater(latestId, activity).invokeSuspend(Unit)
        }
    }
}
