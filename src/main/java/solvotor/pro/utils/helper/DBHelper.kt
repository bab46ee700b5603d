/*
 * Keeps per-user favourites, recently watched lists, playback positions and category filters in a
 * local SQLite database, and sends users, downloads, DNS entries and single URLs to DbHelperBridge
 * through blocking runBlocking calls. Every direct query goes through getDatabase, which opens one
 * writable handle and keeps it for later calls. Most reads and writes are limited to the account
 * returned by prefs.getUserId(). Icon and cover URLs are encrypted by EncryptData before insert
 * and decrypted on read, so the add and get methods must stay paired. Raising DBVERSION rebuilds
 * the schema and discards every stored row.
 */
package solvotor.pro.utils.helper

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemDns
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import solvotor.pro.item.ItemSingleURL
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.item.ItemVideoDownload
import kotlinx.coroutines.runBlocking
import solvotor.pro.utils.encrypter.EncryptData

/**
 * The helper's own context is also the one handed to every DbHelperBridge call, so the bridge and
 * this class work against the same application state.
 */
class DBHelper(val context: Context) : SQLiteOpenHelper(context, DBNAME, null, DBVERSION) {
    /**
     * Projection for filter_live, filter_movie and filter_series, matching their CREATE TABLE
     * columns.
     */
    val filterColumns = arrayOf("id", "user_id", "filter_id")
    /**
     * Projection shared by fav_live and recent_live, which have identical columns.
     */
    val channelColumns = arrayOf("id", "user_id", "name", "stream_id", "stream_icon")
    /**
     * Projection shared by fav_movie and recent_movie; it differs from channelColumns only by
     * rating.
     */
    val movieColumns = arrayOf("id", "user_id", "name", "stream_id", "stream_icon", "rating")
    /**
     * Projection for fav_series and recent_series, which key by series_id and store cover instead
     * of stream_id and stream_icon.
     */
    val seriesColumns = arrayOf("id", "user_id", "name", "series_id", "cover", "rating")
    /**
     * Projection for movie_seek and epi_seek, read by getSeek and getSeekFull.
     */
    val seekColumns = arrayOf("id", "user_id", "stream_id", "title", "seek", "seek_full")
    /**
     * Encrypts icon and cover URLs on insert; getChannels, getMovies and getSeries decrypt the
     * same columns, so anything written another way would not decrypt on read.
     */
    val encrypter: EncryptData = EncryptData(context)
    /**
     * Supplies the current user id that scopes the queries and deletes below.
     */
    val prefs: SPHelper = SPHelper(context)

    /**
     * Cached handle filled by getDatabase; as a JvmField it can be read directly, which skips the
     * lazy open that getDatabase performs.
     */
    @JvmField
    var database: SQLiteDatabase? = null

    /**
     * Called by SQLiteOpenHelper only when the database file has no schema yet, and again from
     * onUpgrade after every table is dropped.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        try {
            // single has no user_id column, so its rows are not separated per account.
            sqLiteDatabase.execSQL("CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,single_url TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE fav_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE recent_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)")
            // Movie positions; saveSeek deletes before inserting, which keeps at most one row per
            // user and stream_id.
            sqLiteDatabase.execSQL("CREATE TABLE movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE fav_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE recent_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE fav_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE recent_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)")
            // Same layout as movie_seek but used for episodes, so both tables work with getSeek
            // and getSeekFull.
            sqLiteDatabase.execSQL("CREATE TABLE epi_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)")
            // Both DNS tables share one layout, which lets getDnsList pick either by name.
            sqLiteDatabase.execSQL("CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)")
            // Here user_id is the INTEGER key; the other tables keep the same value in a TEXT
            // user_id column, which removeUser matches when deleting.
            sqLiteDatabase.execSQL("CREATE TABLE users (user_id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,user_name TEXT,user_pass TEXT,user_url TEXT,user_type TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,video_url TEXT,container TEXT,temp_name TEXT)")
            // One row per filter id per user, written by addFilter and read back by getFilterIds.
            sqLiteDatabase.execSQL("CREATE TABLE filter_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE filter_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)")
            sqLiteDatabase.execSQL("CREATE TABLE filter_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Drops all sixteen tables and rebuilds them, so every favourite, recent entry, position, user
     * and filter is lost when the version rises; the old and new version numbers are not
     * consulted.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, i: Int, i1: Int) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS download_movie")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fav_series")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fav_movie")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fav_live")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS recent_series")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS recent_movie")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS recent_live")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_dns_xui")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_dns_stream")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS single")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS users")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS movie_seek")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS epi_seek")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS filter_live")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS filter_movie")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS filter_series")
        onCreate(sqLiteDatabase)
    }

    fun getUsers(): List<ItemUsersDB> {
        // runBlocking blocks the calling thread until the bridge's coroutine work returns.
        return runBlocking { DbHelperBridge.loadUsersDB(context) }
    }

    fun getDownloads(): List<ItemVideoDownload> {
        return runBlocking { DbHelperBridge.loadDataDownload(context, "") }
    }

    fun getDnsList(table: String): List<ItemDns> {
        return runBlocking { DbHelperBridge.loadDNS(context, table) }
    }

    fun getSingleUrls(): List<ItemSingleURL> {
        return runBlocking { DbHelperBridge.loadSingleURL(context) }
    }

    // Reopens the writable database when it has not been opened yet or was closed.
    @Synchronized
    fun getDatabase(): SQLiteDatabase {
        // A cached handle is reused while it stays open; after close it is replaced with a fresh
        // writableDatabase.
        if (database == null || !database!!.isOpen) {
            database = writableDatabase
        }
        return database!!
    }

    @Synchronized
    override fun close() {
        // Only acts when a handle was cached; the handle is closed first, then super.close
        // releases the helper's own reference.
        if (database != null && getDatabase().isOpen) {
            getDatabase().close()
            super.close()
        }
    }

    /**
     * There is no duplicate check, so adding the same filter twice stores two rows; removeFilter's
     * single delete clears both because its condition matches each copy.
     */
    fun addFilter(table: String, filterId: String?) {
        val values = ContentValues()
        values.put("filter_id", filterId)
        values.put("user_id", prefs.getUserId())
        // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and the
        // result is not used.
        getDatabase().insert(table, null, values)
    }

    fun removeDownloadedMovie(streamId: String?) {
        // The !! throws NullPointerException before the bridge runs if streamId is null.
        runBlocking { DbHelperBridge.removeFromDownload(context, streamId!!) }
    }

    fun addFavSeries(movies: ItemSeries) {
        try {
            // Spaces become %20 before encryption, so "a b.jpg" is stored and later returned by
            // getSeries as "a%20b.jpg".
            val series = encrypter.encrypt(movies.cover.replace(" ", "%20"))
            val values = ContentValues()
            values.put("user_id", prefs.getUserId())
            values.put("name", movies.name)
            values.put("series_id", movies.seriesID)
            values.put("cover", series)
            values.put("rating", movies.rating)
            getDatabase().insert("fav_series", null, values)
        } catch (ignored: Exception) {
        }
    }

    fun removeSingleUrl(url: String?) {
        runBlocking { DbHelperBridge.removeFromSingleURL(context, url!!) }
    }

    fun addSingleUrl(movies: ItemSingleURL?) {
        // A null item throws at the !! before anything reaches the bridge.
        runBlocking { DbHelperBridge.addToSingleURL(context, movies!!) }
    }

    // For the recent list the oldest entry is dropped once the limit is exceeded, and an existing entry is moved to the end.
    fun addRecentChannel(tableName: String, movies: ItemChannel, limit: Int) {
        // Any table other than recent_live skips trimming and the duplicate check and goes
        // straight to the insert, so fav_live entries are appended as they come.
        try {
            if (tableName == "recent_live") {
                getDatabase().query("recent_live", channelColumns, "user_id=" + prefs.getUserId(), null, null, null, null).use { cursor ->
                    if (cursor.count > limit) {
                        // The row deleted is whichever one the cursor returns first.
                        cursor.moveToFirst()
                        val deleteArgs = arrayOf(cursor.getString(cursor.getColumnIndex("id")))
                        getDatabase().delete("recent_live", "id=?", deleteArgs)
                    }
                }
                // Deleting the earlier copy after trimming means the re-added entry gets a new,
                // higher id and so sorts last by id.
                if (isChannelRecent("recent_live", movies.streamID)) {
                    getDatabase().delete("recent_live", "user_id=" + prefs.getUserId() + " AND stream_id=?", arrayOf(movies.streamID))
                }
            }
            val data = encrypter.encrypt(movies.streamIcon.replace(" ", "%20"))
            val values = ContentValues()
            values.put("user_id", prefs.getUserId())
            values.put("name", movies.name)
            values.put("stream_id", movies.streamID)
            values.put("stream_icon", data)
            getDatabase().insert(tableName, null, values)
        } catch (ignored: Exception) {
        }
    }

    fun removeFilter(table: String, filterId: String?) {
        try {
            // hasFilter throws outside a try, so this wrapper is where its errors are swallowed.
            if (hasFilter(table, filterId)) {
                getDatabase().delete(table, "filter_id=? AND user_id=" + prefs.getUserId(), arrayOf(filterId))
            }
        } catch (ignored: Exception) {
        }
    }

    // For the recent list the oldest entry is dropped once the limit is exceeded, and an existing entry is moved to the end.
    fun addRecentMovie(tableName: String, movies: ItemMovies, limit: Int) {
        try {
            if (tableName == "recent_movie") {
                // Same trimming rule as addRecentChannel: with limit 20 the table settles at 21
                // rows.
                getDatabase().query("recent_movie", movieColumns, "user_id=" + prefs.getUserId(), null, null, null, null).use { cursor ->
                    if (cursor.count > limit) {
                        cursor.moveToFirst()
                        val deleteArgs = arrayOf(cursor.getString(cursor.getColumnIndex("id")))
                        getDatabase().delete("recent_movie", "id=?", deleteArgs)
                    }
                }
                if (isMovieRecent("recent_movie", movies.streamID)) {
                    getDatabase().delete("recent_movie", "user_id=" + prefs.getUserId() + " AND stream_id=?", arrayOf(movies.streamID))
                }
            }
            // Spaces in the icon become %20 before encryption, matching what getMovies later
            // returns.
            val data = encrypter.encrypt(movies.streamIcon.replace(" ", "%20"))
            val values = ContentValues()
            values.put("user_id", prefs.getUserId())
            values.put("name", movies.name)
            values.put("stream_id", movies.streamID)
            values.put("stream_icon", data)
            values.put("rating", movies.rating)
            getDatabase().insert(tableName, null, values)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A null user returns before the bridge or any delete runs.
     */
    fun removeUser(user: String?) {
        if (user == null) {
            return
        }
        runBlocking { DbHelperBridge.removeFromUser(context, user) }
        try {
            // Deletes the user's rows from the recent, favourite and seek tables and then the
            // users row; these run in order in one try, so an exception stops the deletes that
            // follow.
            getDatabase().delete("recent_live", "user_id=?", arrayOf(user))
            getDatabase().delete("fav_live", "user_id=?", arrayOf(user))
            getDatabase().delete("recent_movie", "user_id=?", arrayOf(user))
            getDatabase().delete("fav_movie", "user_id=?", arrayOf(user))
            getDatabase().delete("recent_series", "user_id=?", arrayOf(user))
            getDatabase().delete("fav_series", "user_id=?", arrayOf(user))
            getDatabase().delete("epi_seek", "user_id=?", arrayOf(user))
            getDatabase().delete("movie_seek", "user_id=?", arrayOf(user))
            getDatabase().delete("users", "user_id=?", arrayOf(user))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Not wrapped in try, so query errors reach the caller.
     */
    fun hasFilter(table: String, id: String?): Boolean {
        getDatabase().query(table, filterColumns, "filter_id=? AND user_id=" + prefs.getUserId(), arrayOf(id), null, null, null).use { cursor ->
            return cursor.count > 0
        }
    }

    /**
     * Joins the user's filter ids newest first: rows with ids 1, 2 and 3 holding "5", "9" and "12"
     * give "12,9,5", and no rows give an empty StringBuilder result.
     */
    fun getFilterIds(table: String): String {
        val ids = StringBuilder()
        getDatabase().query(table, filterColumns, "user_id=" + prefs.getUserId(), null, null, null, "id DESC", null).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // A comma goes before every entry except the first, so the string never begins
                    // or ends with one.
                    if (ids.isNotEmpty()) {
                        ids.append(",")
                    }
                    ids.append(cursor.getString(cursor.getColumnIndex("filter_id")))
                } while (cursor.moveToNext())
            }
        }
        return ids.toString()
    }

    fun getChannels(tableName: String, ascending: Boolean): ArrayList<ItemChannel> {
        val list = ArrayList<ItemChannel>()
        try {
            // ascending adds " ASC" to the "id" ordering; otherwise the bare "id" ordering is
            // passed.
            val order = if (ascending) " ASC" else ""
            getDatabase().query(tableName, channelColumns, "user_id=" + prefs.getUserId(), null, null, null, "id" + order).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // Decrypts what addRecentChannel encrypted, so the icon comes back with
                        // spaces still written as %20.
                        val icon = encrypter.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")))
                        val name = cursor.getString(cursor.getColumnIndex("name"))
                        val streamId = cursor.getString(cursor.getColumnIndex("stream_id"))
                        list.add(ItemChannel(name, streamId, icon, ""))
                    } while (cursor.moveToNext())
                }
            }
        } catch (ignored: Exception) {
        }
        return list
    }

    fun getMovies(tableName: String, ascending: Boolean): ArrayList<ItemMovies> {
        val list = ArrayList<ItemMovies>()
        try {
            val order = if (ascending) " ASC" else ""
            getDatabase().query(tableName, movieColumns, "user_id=" + prefs.getUserId(), null, null, null, "id" + order).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // Reverses the encryption applied by addRecentMovie and addToFav.
                        val icon = encrypter.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")))
                        val name = cursor.getString(cursor.getColumnIndex("name"))
                        val streamId = cursor.getString(cursor.getColumnIndex("stream_id"))
                        val rating = cursor.getString(cursor.getColumnIndex("rating"))
                        list.add(ItemMovies(name, streamId, icon, rating, ""))
                    } while (cursor.moveToNext())
                }
            }
        } catch (ignored: Exception) {
        }
        return list
    }

    fun getSeries(table: String, ascending: Boolean): ArrayList<ItemSeries> {
        val list = ArrayList<ItemSeries>()
        try {
            val order = if (ascending) " ASC" else ""
            getDatabase().query(table, seriesColumns, "user_id=" + prefs.getUserId(), null, null, null, "id" + order).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // Reverses the encryption of the cover applied by addFavSeries.
                        val seriesCover = encrypter.decrypt(cursor.getString(cursor.getColumnIndex("cover")))
                        val seriesName = cursor.getString(cursor.getColumnIndex("name"))
                        val seriesId = cursor.getString(cursor.getColumnIndex("series_id"))
                        val seriesRating = cursor.getString(cursor.getColumnIndex("rating"))
                        list.add(ItemSeries(seriesName, seriesId, seriesCover, seriesRating))
                    } while (cursor.moveToNext())
                }
            }
        } catch (ignored: Exception) {
        }
        return list
    }

    fun isDownloaded(url: String?, temp: String?): Boolean {
        // url!! throws on null, while a null temp is passed on as an empty string.
        return runBlocking { DbHelperBridge.checkDownload(context, url!!, temp ?: "") }
    }

    /**
     * Delete-then-insert keeps one position row per user and stream; a null streamId does nothing,
     * and a null title is stored as an empty string.
     */
    fun saveSeek(table: String, seek: String?, seekFull: String?, streamId: String?, title: String?) {
        if (streamId == null) {
            return
        }
        val userId = prefs.getUserId()
        try {
            // Unlike most methods here, the user id is bound as an argument rather than joined
            // into the where text.
            getDatabase().delete(table, "user_id=? AND stream_id=?", arrayOf(userId, streamId))
            val values = ContentValues()
            values.put("user_id", prefs.getUserId())
            values.put("stream_id", streamId)
            values.put("title", title ?: "")
            // seek and seek_full are stored as text and only parsed into numbers by getSeek and
            // getSeekFull.
            values.put("seek", seek)
            values.put("seek_full", seekFull)
            getDatabase().insert(table, null, values)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns the stored position as an Int, or 0 for a null stream id, no row, a null or empty
     * value, or any exception; "12345" gives 12345, while "12.5" or "3000000000" fail toInt and
     * give 0.
     */
    fun getSeek(tableName: String, streamId: String?): Int {
        if (streamId == null) {
            return 0
        }
        return try {
            val seek = getDatabase().query(tableName, seekColumns, "user_id=? AND stream_id=?", arrayOf(prefs.getUserId(), streamId), null, null, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("seek")
                    if (columnIndex != -1) {
                        val rawSeek = cursor.getString(columnIndex)
                        if (rawSeek.isNullOrEmpty()) "0" else rawSeek
                    } else "0"
                } else "0"
            }
            seek.toInt()
        } catch (e: NumberFormatException) {
            0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Same lookup as getSeek but reads seek_full, with the same fallbacks to 0.
     */
    fun getSeekFull(tableName: String, streamId: String?): Int {
        if (streamId == null) {
            return 0
        }
        return try {
            val seekFull = getDatabase().query(tableName, seekColumns, "user_id=? AND stream_id=?", arrayOf(prefs.getUserId(), streamId), null, null, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("seek_full")
                    if (columnIndex != -1) {
                        val rawSeek = cursor.getString(columnIndex)
                        if (rawSeek.isNullOrEmpty()) "0" else rawSeek
                    } else "0"
                } else "0"
            }
            seekFull.toInt()
        } catch (e: NumberFormatException) {
            0
        } catch (e: Exception) {
            0
        }
    }

    fun isChannelRecent(tableName: String, id: String?): Boolean {
        if (id == null) {
            return false
        }
        return try {
            // moveToFirst is true exactly when at least one matching row exists, so this answers
            // whether the stream is present for the current user.
            getDatabase().query(tableName, channelColumns, "user_id=" + prefs.getUserId() + " AND stream_id=?", arrayOf(id), null, null, null).use { cursor -> cursor.moveToFirst() }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Deletes only the current user's rows, so the table must have a user_id column; other
     * accounts' rows stay.
     */
    fun clearTable(tableName: String) {
        try {
            val where = "user_id=" + prefs.getUserId()
            getDatabase().delete(tableName, where, null)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Works on any table with stream_id and user_id columns; checkFav reuses it for favourite
     * tables as well.
     */
    fun isMovieRecent(tableName: String, id: String?): Boolean {
        if (id == null) {
            return false
        }
        return try {
            getDatabase().query(tableName, movieColumns, "user_id=" + prefs.getUserId() + " AND stream_id=?", arrayOf(id), null, null, null).use { cursor -> cursor.count > 0 }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Matches on series_id, the key the series tables use in place of stream_id.
     */
    fun isSeriesFav(tableName: String, id: String?): Boolean {
        if (id == null) {
            return false
        }
        return try {
            getDatabase().query(tableName, seriesColumns, "user_id=" + prefs.getUserId() + " AND series_id=?", arrayOf(id), null, null, null).use { cursor -> cursor.count > 0 }
        } catch (e: Exception) {
            false
        }
    }

    companion object {

        private const val DBNAME = "solvotor.pro_db_gwtmplayer.db"
        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which wipes
         * all data.
         */
        private const val DBVERSION = 5
    }

    // Members the callers use under other names.
    val spHelper: SPHelper get() = prefs
    /**
     * Alias for getChannels with the same arguments and result.
     */
    fun getChannelList(tableName: String, ascending: Boolean) = getChannels(tableName, ascending)
    fun getSingleURLs() = getSingleUrls()
    fun loadUsers() = getUsers()
    /**
     * Unlike the other bridge calls in this class, this one is made directly, with no runBlocking
     * wrapper.
     */
    fun addToUserDB(item: ItemUsersDB) = DbHelperBridge.addToUserDB(context, item)

    /** Whether this stream was already downloaded in this container. */
    fun checkDownload(streamId: String, container: String?) = isDownloaded(streamId, container)

    /**
     * Builds the same row as addRecentMovie but without trimming or a duplicate check, so it suits
     * any movie-shaped table such as fav_movie.
     */
    fun addToFav(table: String, movie: ItemMovies) {
        try {
            val values = ContentValues()
            values.put("user_id", prefs.getUserId())
            values.put("name", movie.name)
            values.put("stream_id", movie.streamID)
            values.put("stream_icon", encrypter.encrypt(movie.streamIcon.replace(" ", "%20")))
            values.put("rating", movie.rating)
            getDatabase().insert(table, null, values)
        } catch (ignored: Exception) {
        }
    }

    fun removeFav(table: String, streamId: String?) {
        try {
            // Every row for this user and stream is removed, so duplicate inserts are all cleared;
            // a null streamId makes the bind throw, which the catch absorbs.
            getDatabase().delete(table, "user_id=? AND stream_id=?", arrayOf(prefs.getUserId(), streamId))
        } catch (ignored: Exception) {
        }
    }

    /**
     * A favourite counts as present when isMovieRecent finds at least one matching row in the
     * given table.
     */
    fun checkFav(table: String, streamId: String?) = isMovieRecent(table, streamId)

    /** The saved position as a percentage of the saved duration, or 0. */
    fun getSeekPercent(table: String, streamId: String?): Int {
        val full = getSeekFull(table, streamId)
        // The Long multiply avoids Int overflow: a 30,000,000 position times 100 exceeds Int's
        // maximum, and a position of 45,000 with a duration of 90,000 gives 4,500,000 / 90,000 =
        // 50.
        return if (full > 0) (getSeek(table, streamId) * 100L / full).toInt() else 0
    }
}
