package solvotor.pro.data.entity

import androidx.room.Entity

/**
 * Stores playback progress of a stream for a user.
 */
@Entity(primaryKeys = ["userId", "streamId", "type"])
data class PlaybackProgressEntity(
    val userId: String,
    val streamId: String,
    val type: String,
    val title: String = "",
    val posterPath: String = "",
    val currentPositionMs: Long, // how long user watched
    val durationMs: Long,        // total duration
    val lastPlayedAt: Long = System.currentTimeMillis()
)
