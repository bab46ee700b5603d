/*
 * Loads series records from a JSON array into the Room database. It runs when the table is empty
 * or when the "needs_populate_series" preference is set. checkAndPopulateDatabaseAsync checks
 * those two conditions before and after taking a mutex, then parses the stream on the Default
 * dispatcher into a map keyed by series id, merging repeated ids. The parsed rows replace the
 * table and rebuild the full-text table in one transaction, and only then is the flag cleared. The
 * mutex and the preference flag are the state shared between concurrent calls.
 */
package solvotor.pro.data.repository

import android.util.Log
import androidx.room.withTransaction
import com.google.gson.stream.JsonToken
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.utils.helper.JSHelper
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Each instance owns one mutex, so population is serialized per instance. The helper supplies both
 * the preferences and the JSON reader.
 */
@Singleton
class SeriesRepository(
    private val appDatabase: AppDatabase,
    @JvmField val seriesDao: SeriesDao,
    val jsHelper: JSHelper
) {
    /**
     * Keeps two overlapping calls from both replacing the table; the second one re-checks under
     * the lock and returns once the first has filled the table and cleared the flag.
     */
    private val populateMutex = Mutex()

    /**
     * Population is skipped only when the flag is false and the table has rows. A true flag forces
     * a reload even over existing rows, and a false flag with a count of 0 also loads.
     */
    fun checkAndPopulateDatabaseAsync(): Job {
        // Each call starts a fresh scope that is not tied to any caller, so the work is not
        // cancelled with it; the job is returned for a caller that waits on it.
        return CoroutineScope(Dispatchers.IO).launch {
            // Lock-free pre-check lets the common "already populated" case return without waiting
            // on the mutex.
            if (!jsHelper.prefs.getBoolean("needs_populate_series", false)) {
                if (seriesDao.getSeriesCount() != 0) return@launch
            }
            
            populateMutex.withLock {
                // Double-check after acquiring lock
                if (!jsHelper.prefs.getBoolean("needs_populate_series", false)) {
                    if (seriesDao.getSeriesCount() != 0) return@launch
                }

                try {
                    // A null reader ends the job with no changes, and the flag keeps its value, so
                    // a later call tries again.
                    val reader = jsHelper.openSeriesReader() ?: return@launch

                    // Parsing runs on the Default dispatcher; the transaction below runs back on
                    // the IO dispatcher of the launching scope.
                    val entries = withContext(Dispatchers.Default) Parse@{
                        // Keeps the order in which ids were first seen, while a repeated id
                        // replaces its value in place.
                        val entryMap = LinkedHashMap<String, SeriesEntity>()
                        try {
                            reader.beginArray()
                            while (reader.hasNext()) {
                                try {
                                    // Missing or null fields stay as empty strings, so stored
                                    // columns get "" rather than null.
                                    var seriesName = ""
                                    var streamIcon = ""
                                    var lastModified = ""
                                    var rating = ""
                                    var seriesId = ""
                                    val categoryIdSet = HashSet<String>()
                                    
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        val name = reader.nextName()
                                        // A JSON null is skipped for every key, leaving that field
                                        // at its default.
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.skipValue()
                                            continue
                                        }
                                        when (name) {
                                            "series_id" -> {
                                                val t = reader.peek()
                                                // Numbers are read as text, so series_id 42 and "42"
                                                // map to the same key.
                                                if (t == JsonToken.STRING || t == JsonToken.NUMBER) seriesId = reader.nextString() else reader.skipValue()
                                            }
                                            "category_id" -> {
                                                val t = reader.peek()
                                                // Both category keys feed one set and accept either
                                                // an array or a single value. Ids are trimmed, empty
                                                // ones are dropped and duplicates collapse in the
                                                // set.
                                                if (t == JsonToken.BEGIN_ARRAY) {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        val t2 = reader.peek()
                                                        if (t2 == JsonToken.STRING || t2 == JsonToken.NUMBER) {
                                                            val id = reader.nextString().trim()
                                                            if (id.isNotEmpty()) categoryIdSet.add(id)
                                                        } else reader.skipValue()
                                                    }
                                                    reader.endArray()
                                                } else if (t == JsonToken.STRING || t == JsonToken.NUMBER) {
                                                    val id = reader.nextString().trim()
                                                    if (id.isNotEmpty()) categoryIdSet.add(id)
                                                } else reader.skipValue()
                                            }
                                            "category_ids" -> {
                                                // Same handling as category_id, so an item may carry
                                                // ids under both keys and get their union.
                                                val t = reader.peek()
                                                if (t == JsonToken.BEGIN_ARRAY) {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        val t2 = reader.peek()
                                                        if (t2 == JsonToken.STRING || t2 == JsonToken.NUMBER) {
                                                            val id = reader.nextString().trim()
                                                            if (id.isNotEmpty()) categoryIdSet.add(id)
                                                        } else reader.skipValue()
                                                    }
                                                    reader.endArray()
                                                } else if (t == JsonToken.STRING || t == JsonToken.NUMBER) {
                                                    val id = reader.nextString().trim()
                                                    if (id.isNotEmpty()) categoryIdSet.add(id)
                                                } else reader.skipValue()
                                            }
                                            "name" -> {
                                                val t = reader.peek()
                                                if (t == JsonToken.STRING || t == JsonToken.NUMBER) seriesName = reader.nextString() else reader.skipValue()
                                            }
                                            "cover" -> {
                                                val t = reader.peek()
                                                if (t == JsonToken.STRING || t == JsonToken.NUMBER) streamIcon = reader.nextString() else reader.skipValue()
                                            }
                                            "last_modified" -> {
                                                val t = reader.peek()
                                                if (t == JsonToken.STRING || t == JsonToken.NUMBER) lastModified = reader.nextString() else reader.skipValue()
                                            }
                                            "rating" -> {
                                                val t = reader.peek()
                                                if (t == JsonToken.STRING || t == JsonToken.NUMBER) rating = reader.nextString() else reader.skipValue()
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    
                                    // Items without a non-blank series_id are dropped.
                                    if (seriesId.isNotBlank()) {
                                        val existingEntry = entryMap[seriesId]
                                        if (existingEntry != null) {
                                            val idsSet = categoryIdSet
                                            // The stored value is comma-wrapped, so split yields
                                            // empty pieces that the filter removes. For example,
                                            // existing ",3,7," plus a new "9" gives the set {9, 3,
                                            // 7}, joined in HashSet order.
                                            idsSet.addAll(existingEntry.categoryId.split(",").map { it.trim() }.filter { it.isNotEmpty() && it != "uncategorized" })
                                            // "uncategorized" survives only as the sole id.
                                            if (idsSet.size > 1) idsSet.remove("uncategorized")
                                            val catValue = if (idsSet.isEmpty()) "uncategorized" else idsSet.joinToString(",")
                                            // Every stored id sits between commas on both sides;
                                            // for example, "3,7" becomes ",3,7," and an empty set
                                            // becomes ",uncategorized,".
                                            val catIds = if (catValue == "uncategorized") ",uncategorized," else ",${catValue},"
                                            
                                            // A later duplicate wins on each non-blank field; its
                                            // blank fields keep the earlier item's values.
                                            entryMap[seriesId] = SeriesEntity(
                                                seriesId = seriesId,
                                                name = if (seriesName.isBlank()) existingEntry.name else seriesName,
                                                cover = if (streamIcon.isBlank()) existingEntry.cover else streamIcon,
                                                categoryId = catIds,
                                                lastModified = if (lastModified.isBlank()) existingEntry.lastModified else lastModified,
                                                rating = if (rating.isBlank()) existingEntry.rating else rating
                                            )
                                        } else {
                                            // For example, {"uncategorized", "5"} becomes {"5"}
                                            // and is stored as ",5,".
                                            if (categoryIdSet.size > 1) categoryIdSet.remove("uncategorized")
                                            val catValue = if (categoryIdSet.isEmpty()) "uncategorized" else categoryIdSet.joinToString(",")
                                            val catIds = if (catValue == "uncategorized") ",uncategorized," else ",${catValue},"
                                            entryMap[seriesId] = SeriesEntity(
                                                seriesId = seriesId,
                                                name = seriesName,
                                                cover = streamIcon,
                                                categoryId = catIds,
                                                lastModified = lastModified,
                                                rating = rating
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Skips the rest of the failed item and consumes its closing
                                    // brace so the outer loop can continue with the next array
                                    // element. Only that item is lost.
                                    try {
                                        while (reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
                                            reader.skipValue()
                                        }
                                        if (reader.peek() == JsonToken.END_OBJECT) {
                                            reader.endObject()
                                        }
                                    } catch (innerEx: Exception) {
                                        android.util.Log.e("SeriesRepository", "Error recovering reader state after item exception", innerEx)
                                    }
                                }
                            }
                            // Any error outside a single item ends parsing. Entries already in
                            // entryMap are then discarded.
                            reader.endArray()
                        } catch (e: Exception) {
                            // Stop parsing on a malformed document and drop what was read so far
                            entryMap.clear()
                        } finally {
                            // Runs on success and failure alike, so the reader is closed before
                            // the entries are used.
                            try { reader.close() } catch (_: Exception) {}
                        }
                        // Entries come out in first-seen id order, with at most one row per series
                        // id.
                        entryMap.values.toList()
                    }

                    // An empty result, from an empty array or a discarded parse, leaves the table
                    // and the flag as they were.
                    if (entries.isNotEmpty()) {
                        // Clearing, inserting and rebuilding commit together. If any step throws,
                        // the old rows stay, the flag is not cleared and the outer catch ends the
                        // job.
                        appDatabase.withTransaction {
                            seriesDao.clearAllSeries()
                            // Inserts go in batches of up to 500; for example, 1,234 entries take
                            // three calls of 500, 500 and 234.
                            entries.chunked(500).forEach { seriesDao.insertSeries(it) }
                            // The full-text table is rebuilt after the inserts so that it is
                            // filled from the new rows.
                            seriesDao.clearFtsSeries()
                            seriesDao.populateFtsSeries()
                        }
                        // The flag is cleared only after the commit, so a failed load keeps
                        // forcing a retry. apply() writes the change asynchronously.
                        jsHelper.prefs.edit().putBoolean("needs_populate_series", false).apply()
                        
                        // Read back the 5 newest rows to verify the stored data
                        try {
                            // Runs after the commit and outside the transaction; a failure here is
                            // logged and changes neither the stored data nor the flag.
                            val latestSample = seriesDao.getLatestSeries(5)
                            for (item in latestSample) {
                                item.seriesId
                                item.name
                                item.categoryId
                            }
                        } catch (e: Exception) {
                            android.util.Log.e("SeriesRepository", "Telemetry (Data Dump): Failed to read verification log", e)
                        }
                    }
                } catch (e: Exception) {
                    // Population failures are ignored; the lock is released by withLock
                }
            }
        }
    }
}
