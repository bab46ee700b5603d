/*
 * Lazily builds a single process-wide Media3 disk cache. The accessor is synchronized, so
 * concurrent first calls cannot create two SimpleCache instances on the same directory.
 */
package solvotor.pro.utils.player

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@OptIn(UnstableApi::class)
object VideoCacheManager {
    private var cache: SimpleCache? = null
    @Synchronized
    fun getOrCreateCache(context: Context): SimpleCache {
        if (cache == null) {
            // 150 * 1024 * 1024 = 157,286,400 bytes; past this size, the least recently used spans
            // are evicted.
            val evictor = LeastRecentlyUsedCacheEvictor(150 * 1024 * 1024L)
            val databaseProvider = StandaloneDatabaseProvider(context)
            cache = SimpleCache(File(context.cacheDir, "media_pre_cache"), evictor, databaseProvider)
        }
        return cache!!
    }
}
