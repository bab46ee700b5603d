/*
 * Keeps the local movie, live channel and series catalogues in step with the player API. For each
 * of the three, in that order, it first fetches the category list and hands it to JSHelper. It
 * then streams the catalogue to a cache file and parses that file into entities, removing
 * duplicates. The matching Room table is replaced inside one transaction, the raw file is copied
 * into filesDir, and the entry count is saved to prefs. If a download fails, only that section is
 * skipped. Blank credentials end the run with failure, and any exception that escapes asks for a
 * retry.
 */
package solvotor.pro.work

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.essenciais.utils.PlayerAPI
import solvotor.pro.utils.ApplicationUtil

import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * Background worker that syncs movies, live channels and series from the
 * player API into the Room database.
 */
class CatalogSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Stateless helpers. Credentials and the API base come from the SPHelper passed in, so each
     * call reads the current stored values.
     */
    companion object {

        /** Periodic catalogue sync under the unique name that SyncManager watches (network required). */
        @JvmStatic
        fun schedule(context: Context, hours: Long) {
            // The interval is taken in hours. The constraint holds each run until a network
            // connection exists.
            val request = androidx.work.PeriodicWorkRequest.Builder(CatalogSyncWorker::class.java, hours, java.util.concurrent.TimeUnit.HOURS)
                .setConstraints(androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()).build()
            // With UPDATE, an already enqueued periodic work under this unique name gets the new
            // interval and constraints. No second copy is queued.
            androidx.work.WorkManager.getInstance(context).enqueueUniquePeriodicWork("catalog_periodic_sync_work", androidx.work.ExistingPeriodicWorkPolicy.UPDATE, request)
        }

        /**
         * Stream JSON from the server directly to a file on disk.
         * Avoids loading the entire response into memory.
         */
        private fun downloadStreamToFile(worker: CatalogSyncWorker, action: String, sph: SPHelper, file: File): Boolean {
            // Makes up to two attempts: an OkHttp POST with credentials in the body, then a GET
            // with credentials in the URL. Only an exception moves on to the GET. An HTTP error or
            // a missing body from OkHttp returns false at once, with no fallback.
            try {
                // Use OkHttp for streaming
                val client = ApplicationUtil.getHttpClient()
                val body = ApplicationUtil.buildAuthBody(action, sph.getUsername(), sph.getPassword())
                val apiUrl = sph.getAPI("player_api.php")
                val request = Request.Builder()
                    .url(apiUrl)
                    .post(body)
                    .build()

                // `use` closes the response, and with it the connection, on every exit path,
                // including the early returns.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return false
                    // A missing body counts as a failed download.
                    val responseBody = response.body ?: return false

                    // Stream directly to file
                    responseBody.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    }
                    return true
                }
            } catch (e: Exception) {
                // OkHttp failed, try HttpURLConnection as fallback
            }

            // Fallback: HttpURLConnection with streaming
            try {
                // The fallback builds a GET URL through PlayerAPI. FileOutputStream truncates the
                // target, so a partial file left by a failed OkHttp copy is overwritten.
                val apiUrl = PlayerAPI.buildPlayerApiUrl(sph.getAPI("player_api.php"), sph.getUsername(), sph.getPassword(), action)
                val conn = (URL(apiUrl).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connect()
                }
                // Only exactly 200 is accepted here. Any other code, including other 2xx codes,
                // counts as failure.
                if (conn.responseCode != 200) return false
                conn.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
                return true
            } catch (e: Exception) {
                // Any exception yields false. doWork then skips the whole section and keeps the
                // previous table, file and count.
                return false
            }
        }

        /**
         * Fetch an API response, falling back to a GET request when the
         * first attempt returns nothing.
         */
        private fun fetchApiResponse(worker: CatalogSyncWorker, action: String, sph: SPHelper): String {
            // Tries the authenticated POST first and uses the GET only when the POST returns an
            // empty string. If the POST throws, the result is "" and no GET is tried.
            return try {
                val apiUrl = sph.getAPI("player_api.php")
                val body = ApplicationUtil.buildAuthBody(action, sph.getUsername(), sph.getPassword())
                val postResult = ApplicationUtil.postWithAuth(apiUrl, body)
                if (postResult.isNotEmpty()) postResult else fetchRawResponse(action, sph)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Fetch raw API response string (used for categories)
         */
        private fun fetchRawResponse(action: String, sph: SPHelper): String {
            // HttpURLConnection's inputStream throws for error status codes, so those also end up
            // as "". Lines are joined without separators, which removes every line break from the
            // body.
            return try {
                val apiUrl = PlayerAPI.buildPlayerApiUrl(sph.getAPI("player_api.php"), sph.getUsername(), sph.getPassword(), action)
                val conn = (URL(apiUrl).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connect()
                }
                conn.inputStream.bufferedReader(StandardCharsets.UTF_8).use { reader ->
                    reader.readLines().joinToString("")
                }
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Read category_ids from a JSON reader (handles string, array, or null)
         */
        private fun readCategoryIds(worker: CatalogSyncWorker, reader: JsonReader, categorySet: HashSet<String>) {
            // Accepts a single id or an array of ids. Gson's nextString also reads numeric tokens,
            // so `12` becomes "12". For example, `[3,"7",null,{}]` adds "3" and "7" and skips the
            // null and the object. Any other token type is skipped whole.
            when (reader.peek()) {
                JsonToken.NULL -> reader.skipValue()
                JsonToken.STRING, JsonToken.NUMBER -> addCategory(reader.nextString(), categorySet)
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val token = reader.peek()
                        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                            addCategory(reader.nextString(), categorySet)
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }

        /**
         * Blank ids are dropped. Unlike addCategories, this does not filter the literal
         * "uncategorized", so a server value with that text is kept until categoryString runs.
         */
        private fun addCategory(value: String, categorySet: HashSet<String>) {
            val v = value.trim()
            if (v.isNotEmpty()) categorySet.add(v)
        }

        /**
         * Parse a comma-separated category string and add each to the set
         */
        private fun addCategories(categoryStr: String, categorySet: HashSet<String>) {
            // Reads back a string built by categoryString. For ",3,5,", the split gives "", "3",
            // "5", "". The empty pieces are dropped, and so is the "uncategorized" placeholder, so
            // a placeholder from an earlier duplicate is not carried over.
            for (cat in categoryStr.split(",")) {
                val trimmed = cat.trim()
                    if (trimmed.isNotEmpty() && trimmed != "uncategorized") {
                        categorySet.add(trimmed)
                    }
                }
            }

        /**
         * Build comma-wrapped category string from set
         */
        private fun categoryString(categorySet: HashSet<String>): String {
            // This mutates the set passed in. "uncategorized" is kept only when it is the sole
            // entry. Every id is wrapped in commas, so {"5","15"} becomes ",5,15," or ",15,5,",
            // depending on HashSet order, and ",5," matches only the id 5. An empty set becomes
            // ",uncategorized,".
            if (categorySet.size > 1) categorySet.remove("uncategorized")
            return if (categorySet.isNotEmpty()) {
                ",${categorySet.joinToString(",")},"
            } else {
                ",uncategorized,"
            }
        }

        /**
         * Skip the remainder of a malformed entry so parsing can go on with the next one
         */
        private fun skipRestOfObject(jr: JsonReader) {
            // Skips values until the enclosing object closes, then consumes its closing brace. The
            // reader is then positioned at the next array element. Exceptions raised while
            // skipping are swallowed.
            try {
                while (jr.peek() != JsonToken.END_OBJECT && jr.peek() != JsonToken.END_DOCUMENT) {
                    jr.skipValue()
                }
                if (jr.peek() == JsonToken.END_OBJECT) {
                    jr.endObject()
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Hilt does not inject into this worker's constructor, so the singletons are pulled from the
     * application component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CatalogSyncWorkerEntryPoint {
        fun appDatabase(): AppDatabase
        fun movieDao(): MovieDao
        fun liveChannelDao(): LiveChannelDao
        fun seriesDao(): SeriesDao
        fun jsHelper(): JSHelper
    }

    /**
     * Resolved once when the worker is constructed. Every later step of doWork shares these same
     * instances.
     */
    val entryPoint = EntryPointAccessors.fromApplication(
        appContext,
        CatalogSyncWorkerEntryPoint::class.java
    )
    val appDatabase = entryPoint.appDatabase()
    val movieDao = entryPoint.movieDao()
    val liveChannelDao = entryPoint.liveChannelDao()
    val seriesDao = entryPoint.seriesDao()
    val jsHelper = entryPoint.jsHelper()

    /**
     * All network, file and database work runs on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val sph = SPHelper(applicationContext)
            // Missing credentials return failure rather than retry, because retrying cannot
            // succeed until the user logs in.
            if (sph.getUsername().isBlank() || sph.getPassword().isBlank()) {
                return@withContext Result.failure()
            }

            // 1. Sync movie categories
            val catJson = fetchApiResponse(this@CatalogSyncWorker, "get_vod_categories", sph)
            // An empty response leaves the previously stored movie categories untouched.
            if (catJson.isNotEmpty()) {
                jsHelper.setMovieCategories(ApplicationUtil.fixUnicodeEscapes(catJson))
            }

            // 2. Download movies to file first, then parse from file
            val moviesTempFile = File(applicationContext.cacheDir, "movies_temp.json")
            // The temp file has a fixed name in cacheDir, so each run overwrites the previous
            // run's file.
            val downloaded = downloadStreamToFile(this@CatalogSyncWorker, "get_vod_streams", sph, moviesTempFile)
            if (downloaded) {
                // Parse movies from file
                val movieMap = LinkedHashMap<String, MovieEntity>()
                // The parsed count includes duplicates. An entry whose stream_id appears twice
                // counts as 2, even though only one row is written.
                val totalMovieCount = FileInputStream(moviesTempFile).use { fis ->
                    InputStreamReader(fis, StandardCharsets.UTF_8).use { reader ->
                        JSHelper.createJsonReader(reader).use { jr ->
                            parseMovies(jr, movieMap)
                        }
                    }
                }

                // Write movies to Room
                appDatabase.withTransaction {
                    // Clearing and inserting happen in one transaction. If an insert throws, the
                    // old rows are restored and the exception reaches the outer catch, which
                    // returns retry. Inserts are made in chunks of 1000, so 2500 movies go in as
                    // 1000, 1000 and 500.
                    movieDao.clearAllMovies()
                    for (batch in movieMap.values.chunked(1000)) {
                        movieDao.insertMovies(batch)
                    }
                }

                // Copy to internal storage
                val moviesJsonFile = File(applicationContext.filesDir, "movies.json")
                // The raw download is kept in filesDir only after the database write has
                // succeeded. Any earlier failure leaves the previous movies.json in place.
                moviesTempFile.copyTo(moviesJsonFile, overwrite = true)
                moviesTempFile.delete()

                // Store movie count
                try {
                    // A failure to store the count is ignored, so it never undoes a sync that has
                    // already succeeded.
                    jsHelper.prefs.edit().putInt("movie_size_all", totalMovieCount).apply()
                } catch (_: Exception) {}
            }

            // 3. Sync live channel categories
            val liveCatJson = fetchApiResponse(this@CatalogSyncWorker, "get_live_categories", sph)
            // Same rule as for movies: an empty live category response keeps the stored value.
            if (liveCatJson.isNotEmpty()) {
                jsHelper.setLiveCategories(ApplicationUtil.fixUnicodeEscapes(liveCatJson))
            }

            // 4. Download live channels to file first, then parse from file
            val liveTempFile = File(applicationContext.cacheDir, "live_temp.json")
            // Same download path as movies, under its own temp file name.
            val liveDownloaded = downloadStreamToFile(this@CatalogSyncWorker, "get_live_streams", sph, liveTempFile)
            if (liveDownloaded) {
                // Parse live channels from file
                val channelMap = LinkedHashMap<Int, LiveChannelEntity>()
                // The map here is keyed by the numeric id, so "7" and "007" collapse into one
                // channel.
                val totalLiveCount = FileInputStream(liveTempFile).use { fis ->
                    InputStreamReader(fis, StandardCharsets.UTF_8).use { reader ->
                        JSHelper.createJsonReader(reader).use { jr ->
                            parseLive(jr, channelMap)
                        }
                    }
                }

                // Write live channels to Room
                appDatabase.withTransaction {
                    // Same transaction as for movies: the channel table is never left empty by a
                    // failed insert.
                    liveChannelDao.clearAllLiveChannels()
                    for (batch in channelMap.values.chunked(1000)) {
                        liveChannelDao.insertLiveChannels(batch)
                    }
                }

                // Copy to internal storage
                val liveJsonFile = File(applicationContext.filesDir, "live.json")
                // The cache copy is deleted after the copy succeeds. If the copy throws, the temp
                // file stays until the next run overwrites it.
                liveTempFile.copyTo(liveJsonFile, overwrite = true)
                liveTempFile.delete()

                // Store live channel count
                try {
                    // Stores the pre-deduplication live count.
                    jsHelper.prefs.edit().putInt("live_size_all", totalLiveCount).apply()
                } catch (_: Exception) {}
            }

            // 5. Sync series categories + series
            val seriesCatJson = fetchApiResponse(this@CatalogSyncWorker, "get_series_categories", sph)
            // Series categories follow the same keep-on-empty rule.
            if (seriesCatJson.isNotEmpty()) {
                jsHelper.setSeriesCategories(ApplicationUtil.fixUnicodeEscapes(seriesCatJson))
            }

            // Download series to file first, then parse from file
            val seriesTempFile = File(applicationContext.cacheDir, "series_temp.json")
            val seriesDownloaded = downloadStreamToFile(this@CatalogSyncWorker, "get_series", sph, seriesTempFile)

            // The series section follows the same order as the others: parse, replace the table,
            // copy the file, store the count.
            if (seriesDownloaded) {
                val seriesMap = LinkedHashMap<String, SeriesEntity>()
                val totalSeriesCount = FileInputStream(seriesTempFile).use { fis ->
                    InputStreamReader(fis, StandardCharsets.UTF_8).use { reader ->
                        JSHelper.createJsonReader(reader).use { jr ->
                            parseSeries(jr, seriesMap)
                        }
                    }
                }

                // Write series to Room
                appDatabase.withTransaction {
                    // One transaction again, with batches of 1000.
                    seriesDao.clearAllSeries()
                    for (batch in seriesMap.values.chunked(1000)) {
                        seriesDao.insertSeries(batch)
                    }
                }

                // Copy to internal storage
                val seriesJsonFile = File(applicationContext.filesDir, "series.json")
                seriesTempFile.copyTo(seriesJsonFile, overwrite = true)
                seriesTempFile.delete()

                // Store series count
                try {
                    // Stores the pre-deduplication series count.
                    jsHelper.prefs.edit().putInt("series_size_all", totalSeriesCount).apply()
                } catch (_: Exception) {}
            }

            // Success is returned even when every download failed, because failed sections are
            // skipped rather than raised.
            Result.success()
        } catch (e: Exception) {
            // Any escaping exception, such as a parse error outside an entry or a failed database
            // write, asks WorkManager to retry later with backoff.
            Result.retry()
        }
    }

    /**
     * Stream-parse movies JSON array directly from JsonReader into the map.
     * Merges category_ids and prefers non-empty new metadata for duplicates.
     * @return total number of movie entries seen (before deduplication)
     */
    private fun parseMovies(jr: JsonReader, movieMap: LinkedHashMap<String, MovieEntity>): Int {
        // Counts every entry with a non-blank id, duplicates included. Entries without an id are
        // not counted.
        var totalCount = 0
        jr.beginArray()
        while (jr.hasNext()) {
            try {
                jr.beginObject()
                var id = ""
                var name = ""
                var cover = ""
                val categorySet = HashSet<String>()
                var addedDate = ""
                var rating = ""
                while (jr.hasNext()) {
                    val key = jr.nextName()
                    // Null values are skipped before the switch, so each field keeps its default
                    // rather than nextString throwing.
                    if (jr.peek() == JsonToken.NULL) {
                        jr.skipValue()
                        continue
                    }
                    // nextString accepts numbers, so `"stream_id": 123` gives "123". A field
                    // holding an object or array makes nextString throw, and the whole entry is
                    // abandoned through the catch.
                    when (key) {
                        "stream_id" -> id = jr.nextString()
                        "name" -> name = jr.nextString()
                        "stream_icon" -> cover = jr.nextString()
                        "category_ids", "category_id" -> readCategoryIds(this@CatalogSyncWorker, jr, categorySet)
                        "added" -> addedDate = jr.nextString()
                        "rating" -> rating = jr.nextString()
                        else -> jr.skipValue()
                    }
                }
                jr.endObject()
                // The object has already been fully consumed here, so skipping continues cleanly
                // with the next element.
                if (id.isBlank()) continue
                totalCount++

                // Deduplicate by stream_id — merge categories, merge metadata
                val existing = movieMap[id]
                // Merges with the earlier entry for the same id. Its categories are added back,
                // and any field that is blank in the new entry takes the earlier value. For
                // example, {7, cat 3, "A"} followed by {7, cat 5, ""} gives name "A" and
                // categories 3 and 5.
                if (existing != null) {
                    addCategories(existing.categoryId, categorySet)
                    if (name.isBlank()) name = existing.name
                    if (cover.isBlank()) cover = existing.streamIcon
                    if (addedDate.isBlank()) addedDate = existing.addedDate
                    if (rating.isBlank()) rating = existing.rating
                }

                // Assigning to an existing key keeps that key's first-seen position in the
                // LinkedHashMap, so insert order follows first appearance.
                movieMap[id] = MovieEntity(
                    streamId = id,
                    name = name,
                    streamIcon = cover,
                    categoryId = categoryString(categorySet),
                    addedDate = addedDate,
                    rating = rating
                )
            } catch (e: Exception) {
                // Drops only the failing entry. Entries already stored in the map are kept.
                skipRestOfObject(jr)
            }
        }
        jr.endArray()
        return totalCount
    }

    /**
     * Stream-parse live channels JSON array directly from JsonReader into the map.
     * Merges category_ids and prefers non-empty new metadata for duplicates.
     * @return total number of channel entries seen (before deduplication)
     */
    private fun parseLive(jr: JsonReader, channelMap: LinkedHashMap<Int, LiveChannelEntity>): Int {
        var totalCount = 0
        jr.beginArray()
        while (jr.hasNext()) {
            try {
                jr.beginObject()
                // The default "0" means a missing stream_id is treated as invalid.
                var streamId = "0"
                var name = ""
                var streamIcon = ""
                val categorySet = HashSet<String>()
                var epgChannelId = ""
                while (jr.hasNext()) {
                    val key = jr.nextName()
                    if (jr.peek() == JsonToken.NULL) {
                        jr.skipValue()
                        continue
                    }
                    when (key) {
                        "stream_id" -> streamId = jr.nextString()
                        "name" -> name = jr.nextString()
                        "stream_icon" -> streamIcon = jr.nextString()
                        "category_ids", "category_id" -> readCategoryIds(this@CatalogSyncWorker, jr, categorySet)
                        "epg_channel_id" -> epgChannelId = jr.nextString()
                        else -> jr.skipValue()
                    }
                }
                jr.endObject()
                // Non-numeric ids or ids outside the Int range parse to null, become 0 and are
                // dropped. For example, "12a" gives 0, and the entry is neither counted nor
                // stored.
                val intId = streamId.toIntOrNull() ?: 0
                if (intId == 0) continue
                totalCount++

                // Deduplicate by stream_id — merge categories, merge metadata
                val existing = channelMap[intId]
                // Only name and icon are merged here. The EPG id is resolved separately when the
                // entity is built.
                if (existing != null) {
                    addCategories(existing.categoryId, categorySet)
                    if (name.isBlank()) name = existing.name
                    if (streamIcon.isBlank()) streamIcon = existing.streamIcon
                }

                // epgChannelId falls back to the earlier duplicate's value, or to null when there
                // is no earlier entry and the new value is blank.
                channelMap[intId] = LiveChannelEntity(
                    streamId = intId,
                    name = name,
                    streamIcon = streamIcon,
                    categoryId = categoryString(categorySet),
                    epgChannelId = epgChannelId.ifBlank { (existing?.epgChannelId) }
                )
            } catch (e: Exception) {
                // Same recovery as for movies: skip the rest of the bad object and keep parsing.
                skipRestOfObject(jr)
            }
        }
        jr.endArray()
        return totalCount
    }

    /**
     * Stream-parse series JSON array directly from JsonReader into the map.
     * Merges category_ids and prefers non-empty new metadata for duplicates.
     * @return total number of series entries seen (before deduplication)
     */
    private fun parseSeries(jr: JsonReader, seriesMap: LinkedHashMap<String, SeriesEntity>): Int {
        var totalCount = 0
        jr.beginArray()
        while (jr.hasNext()) {
            try {
                jr.beginObject()
                // Series are keyed by the series_id string, and the cover comes from "cover"
                // rather than "stream_icon".
                var series_id = ""
                var name = ""
                var cover = ""
                val categorySet = HashSet<String>()
                var rating = ""
                var lastModified = ""
                while (jr.hasNext()) {
                    val key = jr.nextName()
                    if (jr.peek() == JsonToken.NULL) { jr.skipValue(); continue }
                    when (key) {
                        "series_id" -> series_id = jr.nextString()
                        "name" -> name = jr.nextString()
                        "cover" -> cover = jr.nextString()
                        "category_ids", "category_id" -> readCategoryIds(this@CatalogSyncWorker, jr, categorySet)
                        "rating" -> rating = jr.nextString()
                        "last_modified" -> lastModified = jr.nextString()
                        else -> jr.skipValue()
                    }
                }
                jr.endObject()
                // Entries without a series_id are neither stored nor counted.
                if (series_id.isBlank()) continue
                totalCount++

                val existing = seriesMap[series_id]
                // Same merge as for movies, with lastModified taking the place of the added date.
                if (existing != null) {
                    addCategories(existing.categoryId, categorySet)
                    if (name.isBlank()) name = existing.name
                    if (cover.isBlank()) cover = existing.cover
                    if (lastModified.isBlank()) lastModified = existing.lastModified
                    if (rating.isBlank()) rating = existing.rating
                }

                seriesMap[series_id] = SeriesEntity(
                    seriesId = series_id,
                    name = name,
                    cover = cover,
                    categoryId = categoryString(categorySet),
                    lastModified = lastModified,
                    rating = rating
                )
            } catch (e: Exception) {
                // A malformed series entry is skipped without losing those already parsed.
                skipRestOfObject(jr)
            }
        }
        jr.endArray()
        return totalCount
    }
}
