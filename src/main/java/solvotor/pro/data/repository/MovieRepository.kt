/*
 * Loads a movie catalogue from a streamed JSON array into a Room table and its full-text index,
 * and hands out paging sources over that table. The populate call launches a job that checks a
 * preference flag and the row count, takes a mutex, and parses on the Default dispatcher into a
 * map keyed by stream id. It then replaces all rows and the FTS table in one transaction and
 * clears the flag. Paging goes through MovieListSupplier, which is given the repository itself.
 */
package solvotor.pro.data.repository

import android.util.Log
import androidx.paging.PagingSource
import androidx.room.withTransaction
import com.google.gson.stream.JsonToken
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.utils.helper.JSHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import unnamed.MovieListSupplier

/**
 * Injected as a singleton, so the one mutex below is shared by every populate job started through
 * it.
 */
@Singleton
class MovieRepository @Inject constructor(
    private val database: AppDatabase,
    @JvmField val movieDao: MovieDao,
    private val jsHelper: JSHelper
) {
    /**
     * Serializes populations so two jobs never clear and refill the table at the same time.
     */
    private val mutex = Mutex()

    /** Paged movies: 0 the recently added, any other kind the top rated. */
    fun getMovies(kind: Int): PagingSource<Int, MovieEntity> =
        MovieListSupplier(this, kind).invoke() as PagingSource<Int, MovieEntity>

    /**
     * Starts a background reload of the movie table from the JSON reader and returns its job at
     * once. Errors end the job without being reported to the caller.
     */
    fun checkAndPopulateDatabaseAsync(): Job {
        // Each call makes a fresh scope that no lifecycle owns; the returned Job is the only
        // handle for joining or cancelling it.
        return CoroutineScope(Dispatchers.IO).launch {
            // Fast path without the lock: skip when the flag is unset and the table already has
            // rows.
            if (!jsHelper.prefs.getBoolean("needs_populate_movies", false) && movieDao.getMoviesCount() != 0) return@launch

            // Locked before the try, so the finally below only unlocks a mutex this job actually
            // holds.
            mutex.lock()
            try {
                // Re-check under the lock in case another caller already populated the table
                if (!jsHelper.prefs.getBoolean("needs_populate_movies", false) && movieDao.getMoviesCount() != 0) return@launch

                // With no reader the job ends without touching the table, and the flag keeps its
                // value for a later retry.
                val reader = jsHelper.openMovieReader() ?: return@launch

                val allMovies = try {
                    // Parsing is CPU work, so it moves off the IO dispatcher; the database writes
                    // later run back on IO.
                    withContext(Dispatchers.Default) {
                        // Keyed by stream id so repeated entries for one movie merge into a single
                        // row instead of several.
                        val movieMap = mutableMapOf<String, MovieEntity>()
                        try {
                            reader.beginArray()
                            while (reader.hasNext()) {
                                try {
                                    reader.beginObject()
                                    val tempCats = HashSet<String>()
                                    var tempId = ""
                                    var tempName = ""
                                    var tempIcon = ""
                                    var tempAdded = ""
                                    var tempRating = ""
                                    
                                    while (reader.hasNext()) {
                                        val name = reader.nextName()
                                        // A null value is consumed and ignored, so that field
                                        // keeps its empty default or an earlier value.
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.skipValue()
                                            continue
                                        }
                                        
                                        // Numbers are read through nextString, so an id such as 42
                                        // is stored as "42"; objects, arrays and booleans are
                                        // skipped.
                                        when (name) {
                                            "stream_id" -> if (reader.peek() == JsonToken.STRING || reader.peek() == JsonToken.NUMBER) tempId = reader.nextString() else reader.skipValue()
                                            "name" -> if (reader.peek() == JsonToken.STRING || reader.peek() == JsonToken.NUMBER) tempName = reader.nextString() else reader.skipValue()
                                            "stream_icon" -> if (reader.peek() == JsonToken.STRING || reader.peek() == JsonToken.NUMBER) tempIcon = reader.nextString() else reader.skipValue()
                                            "added" -> if (reader.peek() == JsonToken.STRING || reader.peek() == JsonToken.NUMBER) tempAdded = reader.nextString() else reader.skipValue()
                                            "rating" -> if (reader.peek() == JsonToken.STRING || reader.peek() == JsonToken.NUMBER) tempRating = reader.nextString() else reader.skipValue()
                                            "category_id" -> {
                                                // Accepts a single id or an array of ids; each is
                                                // trimmed, blanks are dropped, and the set removes
                                                // duplicates.
                                                val peek = reader.peek()
                                                if (peek == JsonToken.STRING || peek == JsonToken.NUMBER) {
                                                    reader.nextString().trim().let { if (it.isNotEmpty()) tempCats.add(it) }
                                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        val p = reader.peek()
                                                        if (p == JsonToken.STRING || p == JsonToken.NUMBER) reader.nextString().trim().let { if (it.isNotEmpty()) tempCats.add(it) }
                                                        else reader.skipValue()
                                                    }
                                                    reader.endArray()
                                                } else reader.skipValue()
                                            }
                                            "category_ids" -> {
                                                val peek = reader.peek()
                                                if (peek == JsonToken.BEGIN_ARRAY) {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        val p = reader.peek()
                                                        if (p == JsonToken.STRING || p == JsonToken.NUMBER) reader.nextString().trim().let { if (it.isNotEmpty()) tempCats.add(it) }
                                                        else reader.skipValue()
                                                    }
                                                    reader.endArray()
                                                } else if (peek == JsonToken.STRING || peek == JsonToken.NUMBER) {
                                                    reader.nextString().trim().let { if (it.isNotEmpty()) tempCats.add(it) }
                                                } else reader.skipValue()
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    
                                    // Objects without a usable stream id are dropped entirely.
                                    if (tempId.isNotBlank()) {
                                        val existing = movieMap[tempId]
                                        if (existing != null) {
                                            // Stored categories look like ",3,7,", so splitting
                                            // yields empty pieces that are filtered out along with
                                            // the placeholder; blank fields in the new entry are
                                            // then filled from the earlier one.
                                            tempCats.addAll(existing.categoryId.split(",").map { it.trim() }.filter { it.isNotEmpty() && it != "uncategorized" })
                                            if (tempName.isBlank()) tempName = existing.name
                                            if (tempIcon.isBlank()) tempIcon = existing.streamIcon
                                            if (tempAdded.isBlank()) tempAdded = existing.addedDate
                                            if (tempRating.isBlank()) tempRating = existing.rating
                                        }
                                        
                                        // The placeholder only survives when it is the sole
                                        // category; for example {"uncategorized","5"} becomes
                                        // {"5"}.
                                        if (tempCats.size > 1) tempCats.remove("uncategorized")
                                        
                                        // Wraps the list in commas so every id is bounded on both
                                        // sides, for example {"3","7"} gives ",3,7,"; the order
                                        // follows HashSet iteration, and an empty set gives
                                        // ",uncategorized,".
                                        val finalCats = if (tempCats.isNotEmpty()) tempCats.joinToString(",").let { ",$it," } else ",uncategorized,"
                                        
                                        movieMap[tempId] = MovieEntity(
                                            streamId = tempId,
                                            name = tempName,
                                            streamIcon = tempIcon,
                                            categoryId = finalCats,
                                            addedDate = tempAdded,
                                            rating = tempRating
                                        )
                                    }
                                } catch (e: Exception) {
                                    // Recovery skips the rest of the broken item and closes its
                                    // object, so the outer loop can continue with the next array
                                    // element.
                                    try {
                                        while (reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
                                            reader.skipValue()
                                        }
                                        if (reader.peek() == JsonToken.END_OBJECT) reader.endObject()
                                    } catch (recoveryError: Exception) {
                                        Log.e("MovieRepository", "Error recovering reader state after item exception", recoveryError)
                                    }
                                }
                            }
                            reader.endArray()
                        } catch (_: Exception) {
                            // A failure at array level discards everything parsed so far, so a
                            // truncated file yields an empty list rather than a partial catalogue.
                            movieMap.clear()
                        } finally {
                            // The reader is closed on every path, and a close error is ignored.
                            try { reader.close() } catch (_: Exception) {}
                        }
                        ArrayList(movieMap.values)
                    }
                } catch (e: Exception) {
                    // Parsing errors end the job with the table and flag unchanged.
                    return@launch
                }

                // An empty result keeps the existing rows instead of wiping the table.
                if (allMovies.isEmpty()) return@launch

                try {
                    // Clearing, inserting and rebuilding the index share one transaction, so a
                    // failure rolls back to the previous catalogue.
                    database.withTransaction {
                        movieDao.clearAllMovies()
                        // Inserts in slices of 500; for 1,234 movies that is 500, 500, then 234.
                        allMovies.chunked(500).forEach { batch ->
                            movieDao.insertMovies(batch)
                        }
                        // The FTS table is rebuilt only after all inserts, so it indexes the new
                        // rows.
                        movieDao.clearFtsMovies()
                        movieDao.populateFtsMovies()
                    }
                    // The flag is cleared only after a successful commit; if the write fails it
                    // stays set and the next call retries.
                    jsHelper.prefs.edit().putBoolean("needs_populate_movies", false).apply()
                } catch (e: Exception) {
                    return@launch
                }

                try {
                    // Runs after the commit, so a failure here is only logged and does not undo
                    // the population.
                    val latest = movieDao.getLatestMovies(5)
                    latest.forEach { 
                        val _idCheck = it.streamId
                        val _nameCheck = it.name
                        val _catCheck = it.categoryId
                    }
                } catch (e: Exception) {
                    Log.e("MovieRepository", "Telemetry (Data Dump): Failed to read verification log", e)
                }

            } finally {
                // Runs on every return path above, including the early exits, so later jobs are
                // never blocked.
                mutex.unlock()
            }
        }
    }
}
