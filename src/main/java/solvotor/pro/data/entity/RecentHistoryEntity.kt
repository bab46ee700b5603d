/*
 * Room row for one stream in a user's recent history.
 */
package solvotor.pro.data.entity

import androidx.room.Entity

/**
 * The composite key allows one row per user and stream, and addedAt defaults to creation time in
 * epoch milliseconds.
 */
@Entity(primaryKeys = ["userId", "streamId"])
data class RecentHistoryEntity(
    val userId: String,
    val streamId: String,
    val type: String,
    val name: String,
    val posterPath: String,
    val rating: String = "",
    val addedAt: Long = System.currentTimeMillis()
)
