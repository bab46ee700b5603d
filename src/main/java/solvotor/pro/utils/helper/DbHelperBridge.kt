/*
 * Converts between the app's item classes and Room entities, getting each DAO from a Hilt entry
 * point on every call. Functions that touch a DAO run on Dispatchers.IO: most suspend with
 * withContext, while addToUserDB blocks its caller with runBlocking. On the way back to the UI,
 * null entity fields become empty strings and numeric ids become strings. On the way in, string
 * ids are parsed back to Int, with a missing, empty or "null" id mapped to 0.
 */
package solvotor.pro.utils.helper

import android.content.Context
import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemDns
import solvotor.pro.item.ItemSingleURL
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.data.entity.SingleStreamEntity
import solvotor.pro.data.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Bridge object that maps legacy DbHelper calls to Room database operations.
 */
object DbHelperBridge {
    
    /**
     * Uses the application context, so any Context the caller passes resolves to the same entry
     * point.
     */
    fun getDatabaseEntryPoint(context: Context): DatabaseEntryPoint {
        return EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java)
    }

    // --- Download Methods ---
    
    suspend fun addToDownloads(context: Context, item: ItemVideoDownload, prm: String) {
    }
    
    /**
     * The answer comes from the DAO's check on both the stream id and the user id.
     */
    suspend fun checkDownload(context: Context, streamId: String, userId: String): Boolean = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).downloadMovieDao()
        dao.checkDownloadExists(streamId, userId)
    }
    
    suspend fun loadDataDownload(context: Context, prm: String): List<ItemVideoDownload> = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).downloadMovieDao()
        val spHelper = SPHelper(context)
        // With no stored user id, the query runs with an empty string, so it only matches
        // downloads saved under an empty user id.
        val userId = spHelper.userId ?: ""
        val downloads = dao.getDownloadsForUser(userId)
        downloads.map { entity ->
            ItemVideoDownload(
                entity.name ?: "",
                entity.streamId ?: "",
                entity.streamIcon ?: "",
                entity.videoUrl ?: "",
                entity.container ?: ""
            ).apply {
                // tempName is not a constructor argument, so it is set afterwards, and a null
                // becomes "".
                this.tempName = entity.tempName ?: ""
            }
        }
    }
    
    suspend fun removeFromDownload(context: Context, streamId: String) = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).downloadMovieDao()
        // The delete is keyed on streamId alone, so the current user plays no part here.
        dao.deleteDownload(streamId)
    }

    // --- User Methods ---
    
    fun addToUserDB(context: Context, item: ItemUsersDB): String {
        // runBlocking lets callers without a coroutine use this function, but the calling thread
        // waits until the insert on IO finishes.
        return runBlocking(Dispatchers.IO) {
            val dao = getDatabaseEntryPoint(context).userDao()
            // A missing, empty or "null" id is stored as 0
            val userId = if (item.id != null && item.id!!.isNotEmpty() && item.id != "null") {
                // The id "12" becomes 12. A non-numeric id such as "abc" throws
                // NumberFormatException, which is not caught here.
                item.id!!.toInt()
            } else 0
            
            val entity = UserEntity(
                userId = userId,
                anyName = item.anyName,
                userName = item.useName,
                userPass = item.userPass,
                userUrl = item.userURL,
                userType = item.userType
            )
            // Whatever the DAO insert returns is handed to the caller as a string.
            dao.insertUser(entity).toString()
        }
    }
    
    suspend fun loadUsersDB(context: Context): List<ItemUsersDB> = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).userDao()
        val users = dao.getAllUsers()
        users.map { entity ->
            ItemUsersDB(
                entity.userId.toString(),
                entity.anyName ?: "",
                entity.userName ?: "",
                entity.userPass ?: "",
                entity.userUrl ?: "",
                entity.userType ?: ""
            )
        }
    }

    suspend fun removeFromUser(context: Context, userId: String) = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).userDao()
        try {
            // A non-numeric id makes toInt throw, and the catch swallows it, so nothing is deleted
            // and no error reaches the caller.
            dao.deleteUser(userId.toInt())
        } catch (e: NumberFormatException) { }
    }
    
    suspend fun updateUserUrl(context: Context, item: ItemUsersDB, prm: String) {
    }

    // --- DNS Methods ---
    
    suspend fun addToDNS(context: Context, item: ItemDns, prm: String) {
    }
    
    suspend fun loadDNS(context: Context, prm: String): List<ItemDns> = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).dnsDao()
        // Only the exact string "tbl_dns_xui" selects the XUI table. Any other prm, including an
        // empty one, reads the stream DNS table.
        if (prm == "tbl_dns_xui") {
             val list = dao.getAllDnsXui()
             list.map { ItemDns(it.title ?: "", it.base ?: "") }
        } else {
             val list = dao.getAllDnsStream()
             list.map { ItemDns(it.title ?: "", it.base ?: "") }
        }
    }
    
    suspend fun removeAllDNS(context: Context, prm: String) {
    }

    // --- Single URL Methods ---
    
    suspend fun loadSingleURL(context: Context): List<ItemSingleURL> = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).singleStreamDao()
        val streams = dao.getAllSingleStreams()
        streams.map { entity ->
            ItemSingleURL(
                entity.id.toString(),
                entity.anyName ?: "",
                entity.singleUrl ?: ""
            )
        }
    }

    suspend fun addToSingleURL(context: Context, item: ItemSingleURL) = withContext(Dispatchers.IO) {
        val dao = getDatabaseEntryPoint(context).singleStreamDao()
        // A missing, empty or "null" id is stored as 0
        val entityId = if (item.id != null && item.id!!.isNotEmpty() && item.id != "null") {
             // Works as in addToUserDB: "7" becomes 7, while non-numeric text throws without being
             // caught.
             item.id!!.toInt()
        } else 0
        
        val entity = SingleStreamEntity(
            id = entityId,
            anyName = item.anyName,
            singleUrl = item.singleURL
        )
        dao.insertSingleStream(entity)
    }

    suspend fun removeFromSingleURL(context: Context, id: String) = withContext(Dispatchers.IO) {
         val dao = getDatabaseEntryPoint(context).singleStreamDao()
         try {
            // As in removeFromUser, an unparseable id is silently ignored.
            dao.deleteSingleStream(id.toInt())
         } catch (e: NumberFormatException) {}
    }
}
