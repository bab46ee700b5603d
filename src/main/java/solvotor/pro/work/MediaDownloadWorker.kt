/*
 * Downloads one media file as a foreground worker, showing a progress notification and then a
 * completion notification. Input data supplies the URL, target folder, file name and item
 * metadata. `doWork` promotes itself to foreground and opens an OkHttp call. It wraps the response
 * body with a progress listener that holds this worker, then hands the resulting source to
 * `Encrypt.saveFile`. A missing required key, an unsuccessful response or any exception gives
 * failure; no path returns retry.
 */
package solvotor.pro.work

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import solvotor.pro.R
import solvotor.pro.essenciais.coreprogress.ProgressHelper
import solvotor.pro.essenciais.coreprogress.ProgressUIListener
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.utils.encrypter.Encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class MediaDownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Shared by the foreground notification and the completion notification; the completion one
     * adds a tag, which makes it a separate notification.
     */
    private val notificationId = 1002
    private val channelId = "download_ch_1"
    /**
     * Holds the in-flight request only during `doWork`; the finally block clears it.
     */
    var call: Call? = null
    val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun getForegroundInfo(): ForegroundInfo {
        createNotificationChannel()
        val title = inputData.getString("item_name") ?: "Baixando Mídia"
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText("Baixando... 0%")
            .setSmallIcon(R.drawable.ic_launcher)
            .setProgress(100, 0, false)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // From Android Q the foreground info declares the data-sync service type; older versions
        // take no type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The channel must exist before the foreground notification is posted on Android O and
        // later.
        createNotificationChannel()
        // A failure to enter foreground is swallowed, so the download still runs as ordinary
        // background work.
        try {
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            // Download continues without the foreground notification
        }

        // Each of these three keys is required; if any is absent the work fails before any network
        // access.
        val downloadUrl = inputData.getString("downloadUrl") ?: return@withContext Result.failure()
        val filePath = inputData.getString("file_path") ?: return@withContext Result.failure()
        val fileName = inputData.getString("file_name") ?: return@withContext Result.failure()

        // Metadata keys are optional and default to empty strings in the download item.
        val itemName = inputData.getString("item_name") ?: ""
        val streamId = inputData.getString("item_stream_id") ?: ""
        val streamIcon = inputData.getString("item_stream_icon") ?: ""
        val videoUrl = inputData.getString("item_video_url") ?: ""
        val extension = inputData.getString("item_container_extension") ?: ""

        val itemVideoDownload = ItemVideoDownload(
            itemName,
            streamId,
            streamIcon,
            videoUrl,
            extension
        )

        val encryptInstance = Encrypt.getInstance()
        // Must be set before `saveFile` is called further down.
        encryptInstance.setContext(applicationContext)

        val client = OkHttpClient()
        val request = Request.Builder()
            .url(downloadUrl)
            .header(applicationContext.getString(2131951644), applicationContext.getString(R.string.app_name))
            .get()
            .build()

        call = client.newCall(request)
        try {
            call!!.execute().use { response ->
                val responseBody = response.body

                if (response.isSuccessful && responseBody != null) {
                    // The anonymous listener is given this worker, so its progress callbacks can
                    // reach it.
                    val progressBody = ProgressHelper.wrapResponseBody(responseBody, object : ProgressUIListener() {}.also { it.worker = this@MediaDownloadWorker })
                    val inputStream = progressBody.source()
                    // The folder and file name are joined with "/". Bytes are read through the
                    // progress-wrapped source, so the listener sees them as they are saved.
                    encryptInstance.saveFile("$filePath/$fileName", inputStream, itemVideoDownload)
                    showCompletionNotification()
                    Result.success()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Network errors and anything thrown by `saveFile` both end as failure.
            Result.failure()
        } finally {
            // On a call that has finished, cancel has no effect; after an exception it stops any
            // request still in flight.
            call?.cancel()
            call = null
        }
    }

    /**
     * Posts under its own tag, so it stays visible after the foreground progress notification is
     * removed; progress 0 of 0 removes the bar.
     */
    private fun showCompletionNotification() {
        val title = inputData.getString("item_name") ?: "Baixando Mídia"
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText("Download concluído com sucesso")
            .setSmallIcon(R.drawable.ic_launcher)
            .setProgress(0, 0, false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        notificationManager.notify("download_complete", notificationId, notification)
    }

    /**
     * Creating a channel with an existing id does not make a duplicate, so calling this from both
     * `getForegroundInfo` and `doWork` is fine.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.getString(R.string.download_ch_1)
            val channel = android.app.NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
