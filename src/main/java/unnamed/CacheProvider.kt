/*
 * Builds a new Coil image cache on every call. Kind 0 gives a memory cache limited by
 * maxSizePercent(0.15). Any other kind gives a disk cache in image_cache under the app's cache
 * directory, capped at 50 MiB (52,428,800 bytes).
 */
package unnamed

import coil.disk.DiskCache
import coil.memory.MemoryCache
import solvotor.pro.activity.MyApplication

class CacheProvider(
    private val application: MyApplication,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> { // MemoryCache
                val num = MyApplication.instance
                return MemoryCache.Builder(this.application).maxSizePercent(0.15).build()
            }
            else -> { // DiskCache
                val num = MyApplication.instance
                val builder = DiskCache.Builder()
                val cacheDir = this.application.getCacheDir()
                return builder.directory(cacheDir.resolve("image_cache")).maxSizeBytes(50L * 1024 * 1024).build()
            }
        }
    }
}
