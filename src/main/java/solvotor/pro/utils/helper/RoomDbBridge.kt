/*
 * Connects callers that don't use coroutines to the Room DAOs and the API repository, both
 * obtained through a Hilt entry point on the application context. DNS, download and user reads and
 * writes run inside runBlocking on the IO dispatcher, so each call blocks its caller until the DAO
 * work finishes and then returns a plain value. The DNS methods share one table-name rule: only
 * "tbl_dns_xui" selects the Xui table, and any other string, including a misspelling, goes to the
 * stream table. Report submission instead launches on the main dispatcher and answers through a
 * StatusListener.
 */
package solvotor.pro.utils.helper

import android.content.Context
import dagger.hilt.EntryPoints
import solvotor.pro.data.entity.DnsStreamEntity
import solvotor.pro.data.entity.DnsXuiEntity
import solvotor.pro.data.entity.DownloadMovieEntity
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemDns
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.utils.legacy.StatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody

object RoomDbBridge {

    /**
     * The entry point is looked up again on every call rather than cached. Using
     * applicationContext keeps an activity context that is passed in from being tied to the
     * lookup.
     */
    private fun db(context: Context): DatabaseEntryPoint {
        return EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java)
    }

    fun apiRepository(context: Context): ApiRepository {
        return db(context).apiRepository()
    }

    /**
     * Returns at once without waiting for the request. The listener gets onStart first, then the
     * outcome through onStatusResult.
     */
    fun submitReport(context: Context, body: MultipartBody, listener: StatusListener) {
        CoroutineScope(Dispatchers.Main).launch {
            listener.onStart()
            try {
                val response = apiRepository(context).loadStatus(body)
                listener.onStatusResult(
                    response.success,
                    response.verifyStatus,
                    response.message
                )
            } catch (e: Exception) {
                // Any exception from the request is reported as "0", "0" with an empty message.
                // The listener therefore sees a failure through the same callback as a normal
                // response.
                listener.onStatusResult("0", "0", "")
            }
        }
    }

    /**
     * Blocks the calling thread until the insert has completed.
     */
    fun addToDNS(context: Context, tableName: String, d: ItemDns) {
        runBlocking(Dispatchers.IO) {
            val dnsDao = db(context).dnsDao()
            if (tableName == "tbl_dns_xui") {
                dnsDao.insertDnsXui(
                    DnsXuiEntity(title = d.title, base = d.base)
                )
            } else {
                dnsDao.insertDnsStream(
                    DnsStreamEntity(title = d.title, base = d.base)
                )
            }
        }
    }

    fun removeAllDNS(context: Context, tableName: String) {
        runBlocking(Dispatchers.IO) {
            val dnsDao = db(context).dnsDao()
            if (tableName == "tbl_dns_xui") {
                dnsDao.deleteAllDnsXui()
            } else {
                dnsDao.deleteAllDnsStream()
            }
        }
    }

    /**
     * Both entity types are mapped to ItemDns by title and base, so callers cannot tell which
     * table the list came from. An empty table yields an empty list.
     */
    fun loadDNS(application: Context, tableName: String): List<ItemDns> {
        return runBlocking(Dispatchers.IO) {
            val dnsDao = db(application).dnsDao()
            if (tableName == "tbl_dns_xui") {
                dnsDao.getAllDnsXui().map {
                    ItemDns(it.title, it.base)
                }
            } else {
                dnsDao.getAllDnsStream().map {
                    ItemDns(it.title, it.base)
                }
            }
        }
    }

    fun addToDownloads(context: Context, downloadMovie: ItemVideoDownload) {
        runBlocking(Dispatchers.IO) {
            val downloadDao = db(context).downloadMovieDao()
            // time holds the stream id, not a timestamp.
            val time = downloadMovie.streamID
            // The download is tagged with the signed-in user's id, the id the download list reads.
            val currentUserId = SPHelper(context).userId
            val name = downloadMovie.name
            val image = downloadMovie.streamIcon
            val url = downloadMovie.videoURL
            val extension = downloadMovie.containerExtension
            val tempFileName = downloadMovie.tempName
            downloadDao.insertDownload(
                DownloadMovieEntity(
                    userId = currentUserId,
                    name = name,
                    streamId = time,
                    streamIcon = image,
                    videoUrl = url,
                    container = extension,
                    tempName = tempFileName
                )
            )
        }
    }

    /**
     * Only the user's URL field changes; copy carries the rest of the row over unchanged.
     */
    fun updateUserUrl(application: Context, userID: String, patchedUrl: String) {
        runBlocking(Dispatchers.IO) {
            val userDao = db(application).userDao()
            try {
                // A non-numeric id such as "abc" throws NumberFormatException, which is swallowed,
                // so the update is silently skipped. A numeric id with no matching row is likewise
                // a no-op.
                val user = userDao.getUserById(userID.toInt())
                if (user != null) {
                    userDao.updateUser(user.copy(userUrl = patchedUrl))
                }
            } catch (e: NumberFormatException) {
                // Ignore
            }
        }
    }

    // Members the callers use under other names.
    fun c(context: Context) = apiRepository(context)
    fun getRepository(context: Context) = apiRepository(context)
    fun provideRepository(context: Context) = apiRepository(context)
    /**
     * JvmStatic lets Java callers call this as RoomDbBridge.getFeedBack without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getFeedBack(context: Context, body: MultipartBody, listener: StatusListener) = submitReport(context, body, listener)
    fun getDnsList(context: Context, tableName: String) = loadDNS(context, tableName)
    fun insertDns(context: Context, tableName: String, d: ItemDns) = addToDNS(context, tableName, d)
    fun clearTable(context: Context, tableName: String) = removeAllDNS(context, tableName)
    fun updateActiveDns(context: Context, userID: String, base: String) = updateUserUrl(context, userID, base)

    /** Whether this stream was already downloaded in this container. */
    fun checkDownload(context: Context, streamId: String, container: String) =
        runBlocking(Dispatchers.IO) { db(context).downloadMovieDao().checkDownloadExists(streamId, container) }
}
