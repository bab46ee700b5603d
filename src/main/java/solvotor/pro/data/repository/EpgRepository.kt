package solvotor.pro.data.repository

import android.util.LruCache
import solvotor.pro.item.ItemEpg

import java.util.ArrayList

/**
 * EPG repository with an LRU cache of program lists per stream.
 */
object EpgRepository {
    private val cache = LruCache<String, CachedEpg>(20) // Store up to 20 channels EPG

    /**
     * Returns null on a miss or a stale entry, so callers must fetch again.
     */
    fun getCachedPrograms(streamId: String): List<ItemEpg>? {
        val cached = cache.get(streamId) ?: return null
        // Entries older than 15 minutes are dropped
        if (System.currentTimeMillis() - cached.timestamp > 15 * 60 * 1000L) {
            // 15 minutes is 900,000 ms; a stale entry is evicted rather than served.
            cache.remove(streamId)
            return null
        }
        return cached.programs
    }

    fun cachePrograms(streamId: String, programs: List<ItemEpg>) {
        // Replaces any earlier entry for this stream and restarts its 15-minute age.
        cache.put(streamId, CachedEpg(programs, System.currentTimeMillis()))
    }
}
