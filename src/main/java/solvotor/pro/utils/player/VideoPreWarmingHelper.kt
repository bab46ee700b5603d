/*
 * Downloads the start of a video into the shared cache from VideoCacheManager before playback, on
 * an IO coroutine. Only the latest request matters, because each call cancels the previous job
 * before launching its own. Bytes flow from an HTTP source through a CacheDataSource, and
 * CacheWriter pulls the requested range through it so the range is stored in the cache.
 */
package solvotor.pro.utils.player

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import solvotor.pro.utils.security.LogMasker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(UnstableApi::class)
object VideoPreWarmingHelper {
    private var prewarmJob: Job? = null

    fun prewarmVideo(context: Context, videoUrl: String, userAgent: String) {
        // An empty URL returns here, so it does not cancel a prewarm that is already running.
        if (videoUrl.isEmpty()) return
        prewarmJob?.cancel()
        prewarmJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val uri = Uri.parse(videoUrl)
                val simpleCache = VideoCacheManager.getOrCreateCache(context)
                val upstreamFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setAllowCrossProtocolRedirects(true)
                val cacheDataSourceFactory = CacheDataSource(simpleCache, upstreamFactory.createDataSource())
                
                val dataSpec = DataSpec.Builder()
                    .setUri(uri)
                    .setPosition(0)
                    .setLength(3 * 1024 * 1024L) // 3 MB prebuffer
                    .build()

                // cache() blocks this IO thread until the range is stored or an error is thrown;
                // any exception is caught below and ends the job.
                val cacheWriter = CacheWriter(cacheDataSourceFactory, dataSpec, null, null)
                LogMasker.maskUrlCredentials(videoUrl)
                cacheWriter.cache()
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
