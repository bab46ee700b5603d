package solvotor.pro.data.repository

/**
 * Program list together with the wall-clock time in milliseconds when it was stored.
 */
data class CachedEpg(
    val programs: List<Any>,
    val timestamp: Long
)
