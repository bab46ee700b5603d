/*
 * Rebuilds the live channel table from a streamed JSON array and hands out paging sources over it.
 * checkAndPopulateDatabaseAsync starts an IO coroutine that returns early when the preference flag
 * is unset and the table already has rows. Otherwise, holding a mutex, it parses the reader on the
 * Default dispatcher, merges entries that share a stream id, and replaces the whole table in one
 * Room transaction before clearing the flag. The three paging getters construct a
 * ChannelListSupplier with a category or user id plus the repository itself, invoke it, and cast
 * the result.
 */
package solvotor.pro.data.repository

import androidx.paging.PagingSource
import androidx.room.withTransaction
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.utils.helper.JSHelper
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.ChannelListSupplier

@Singleton
class LiveChannelRepository(
    private val database: AppDatabase,
    val liveChannelDao: LiveChannelDao,
    private val jsHelper: JSHelper
) {
    /**
     * Serializes population so two concurrent calls cannot both clear and insert; the second
     * caller re-checks the flag and row count after the first releases the lock.
     */
    private val populateMutex = Mutex()

    /** Every channel, paged by name, for the live TV grid. */
    fun getChannels(): PagingSource<Int, LiveChannelEntity> = ChannelListSupplier("all", this)() as PagingSource<Int, LiveChannelEntity>

    /**
     * Launches in a new CoroutineScope on Dispatchers.IO, so no caller's scope cancels it; the
     * returned Job is the only handle for joining or cancelling the work.
     */
    fun checkAndPopulateDatabaseAsync(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Lock-free fast path: work goes on only when the flag is set or the table is empty.
            if (!jsHelper.prefs.getBoolean("needs_populate_live", false) && liveChannelDao.getLiveChannelsCount() != 0) {
                return@launch
            }
            populateMutex.withLock {
                // Re-check under the lock, another caller may have populated the table meanwhile
                val needsUpdate = jsHelper.prefs.getBoolean("needs_populate_live", false)
                
                if (needsUpdate || liveChannelDao.getLiveChannelsCount() == 0) {
                    try {
                        // A null reader skips parsing entirely, which leaves the flag and table as
                        // they were, so a later call tries again.
                        val reader = jsHelper.openLiveReader()
                        if (reader != null) {
                            // Parsing runs on Default, and the finally block below closes the
                            // reader whether parsing ends normally or throws.
                            val channelList = withContext(Dispatchers.Default) {
                                // Keyed by stream id, so a repeated id overwrites its value in
                                // place and keeps the position where that id first appeared.
                                val entityMap = java.util.LinkedHashMap<Int, LiveChannelEntity>()
                                
                                // Drops "uncategorized" when a real id is present and wraps the
                                // ids in commas, so each id has a comma on both sides. For
                                // example, {"3","uncategorized"} gives ",3," and an empty set
                                // gives ",uncategorized,". HashSet order decides the order in the
                                // joined string.
                                fun formatCategory(catSet: MutableSet<String>): String {
                                    if (catSet.size > 1) catSet.remove("uncategorized")
                                    return if (catSet.isNotEmpty()) {
                                        ",${catSet.joinToString(",")},"
                                    } else {
                                        ",uncategorized,"
                                    }
                                }
                                try {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        try {
                                            reader.beginObject()
                                            // Per-object defaults; a stream id that stays 0
                                            // because it is missing or not an integer causes the
                                            // object to be dropped below.
                                            var sId = 0; var sName = ""; val catSet = HashSet<String>(); var sIcon = ""; var epgId: String? = null
                                            while (reader.hasNext()) {
                                                val key = reader.nextName()
                                                // JSON nulls are skipped before the key is
                                                // dispatched, so the field keeps its default.
                                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) { reader.skipValue(); continue }
                                                when (key) {
                                                    "stream_id" -> if (reader.peek() == com.google.gson.stream.JsonToken.STRING || reader.peek() == com.google.gson.stream.JsonToken.NUMBER) sId = reader.nextString().toIntOrNull() ?: 0 else reader.skipValue()
                                                    "name" -> if (reader.peek() == com.google.gson.stream.JsonToken.STRING || reader.peek() == com.google.gson.stream.JsonToken.NUMBER) sName = reader.nextString() else reader.skipValue()
                                                    "category_ids", "category_id" -> {
                                                        // Categories may arrive as an array or a single
                                                        // string or number, under either key, and all of
                                                        // them feed the same set.
                                                        if (reader.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                                                            reader.beginArray()
                                                            while (reader.hasNext()) { 
                                                                if (reader.peek() == com.google.gson.stream.JsonToken.STRING || reader.peek() == com.google.gson.stream.JsonToken.NUMBER) {
                                                                    // Ids are trimmed, and blank ones are ignored so
                                                                    // they never become empty entries between commas.
                                                                    reader.nextString().trim().let { id -> if(id.isNotEmpty()) catSet.add(id) }
                                                                } else reader.skipValue()
                                                            }
                                                            reader.endArray()
                                                        } else if (reader.peek() == com.google.gson.stream.JsonToken.STRING || reader.peek() == com.google.gson.stream.JsonToken.NUMBER) {
                                                            reader.nextString().trim().let { id -> if(id.isNotEmpty()) catSet.add(id) }
                                                        } else reader.skipValue()
                                                    }
                                                    "stream_icon" -> if (reader.peek() == com.google.gson.stream.JsonToken.STRING || reader.peek() == com.google.gson.stream.JsonToken.NUMBER) sIcon = reader.nextString() else reader.skipValue()
                                                    "epg_channel_id" -> if (reader.peek() == com.google.gson.stream.JsonToken.STRING || reader.peek() == com.google.gson.stream.JsonToken.NUMBER) reader.nextString().let { id -> if (id.isNotBlank()) epgId = id } else reader.skipValue()
                                                    else -> reader.skipValue()
                                                }
                                            }
                                            reader.endObject()
                                            
                                            // Merging a duplicate id. The stored comma string is
                                            // split back into ids, with blanks and "uncategorized"
                                            // dropped, and unioned with the new ids. Non-blank new
                                            // name and icon values win over the stored ones.
                                            // Because epgId is only set when non-blank, the new
                                            // EPG id wins when present and the stored one is kept
                                            // otherwise. Example: stored ",3," plus a new object
                                            // in category 5 gives a set of {3,5}.
                                            if (sId != 0) {
                                                val existing = entityMap[sId]
                                                if (existing != null) {
                                                    existing.categoryId.split(",").map { it.trim() }.filter { it.isNotEmpty() && it != "uncategorized" }.forEach { catSet.add(it) }
                                                    entityMap[sId] = LiveChannelEntity(
                                                        streamId = sId,
                                                        name = sName.ifBlank { existing.name },
                                                        streamIcon = sIcon.ifBlank { existing.streamIcon },
                                                        categoryId = formatCategory(catSet),
                                                        epgChannelId = epgId?.ifBlank { existing.epgChannelId } ?: existing.epgChannelId
                                                    )
                                                } else {
                                                    // First occurrence is stored as parsed; name and
                                                    // icon may be empty strings and epgId may be null.
                                                    entityMap[sId] = LiveChannelEntity(sId, sName, sIcon, formatCategory(catSet), epgId)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Try to recover state
                                            try {
                                                // Skip remaining properties in this object
                                                while (reader.peek() != com.google.gson.stream.JsonToken.END_OBJECT && 
                                                      reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                                                    // After a failing element, the rest of its object is
                                                    // skipped so the loop continues with the next array
                                                    // element.
                                                    reader.skipValue()
                                                }
                                                if (reader.peek() == com.google.gson.stream.JsonToken.END_OBJECT) {
                                                    reader.endObject()
                                                }
                                            } catch (inner: Exception) {
                                                android.util.Log.e("LiveChannelRepository", "Error recovering reader state after item exception", inner)
                                                // If recovery also fails, the original exception
                                                // ends the parse. The outer catch logs it, and the
                                                // table and flag stay unchanged.
                                                throw e
                                            }
                                        }
                                    }
                                    reader.endArray()
                                } finally { 
                                    // Errors from closing are ignored so they cannot replace the
                                    // result or the exception from parsing.
                                    try { reader.close() } catch (e: Exception) {}
                                }
                                // Copies the merged values in the map's first-seen id order.
                                ArrayList(entityMap.values)
                            }

                            // An empty result leaves the existing rows and the flag untouched, so
                            // an empty feed never wipes the table.
                            if (channelList.isNotEmpty()) {
                                // Clearing and inserting share one transaction, so a failed insert
                                // rolls back the clear. Rows go in chunks of 500; for example,
                                // 1,234 channels are inserted as 500, 500 and 234.
                                database.withTransaction {
                                    liveChannelDao.clearAllLiveChannels()
                                    channelList.chunked(500).forEach { chunk -> liveChannelDao.insertLiveChannels(chunk) }
                                }
                                // The flag is cleared only after the transaction commits; apply()
                                // persists it asynchronously.
                                jsHelper.prefs.edit().putBoolean("needs_populate_live", false).apply()

                                try {
                                    liveChannelDao.getLiveChannelsList(5).forEach { channel: LiveChannelEntity ->
                                        val id = channel.streamId
                                        val name = channel.name
                                        val catId = channel.categoryId
                                    }
                                } catch (e: Exception) {
                                    android.util.Log.e("LiveChannelRepository", "Telemetry (Data Dump): Failed to read verification log", e)
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the Job finishes as cancelled instead of
                        // being logged as a failed population.
                        throw e
                    } catch (e: Exception) {
                        android.util.Log.e("LiveChannelRepository", "Failed to populate live channels", e)
                    }
                }
            }
        }
    }

    /**
     * Same path as getChannels, with the caller's category id in place of "all".
     */
    fun getChannelsByCategory(categoryId: String): PagingSource<Int, LiveChannelEntity> = ChannelListSupplier(categoryId, this)() as PagingSource<Int, LiveChannelEntity>

    /**
     * Uses the other ChannelListSupplier constructor, with the repository first and the user id
     * second.
     */
    fun getFavoriteChannels(userId: String): PagingSource<Int, LiveChannelEntity> = ChannelListSupplier(this, userId)() as PagingSource<Int, LiveChannelEntity>
}
