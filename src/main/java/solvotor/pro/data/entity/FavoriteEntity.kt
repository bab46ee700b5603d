/*
 * Room row saving a stream as one user's favourite.
 */
package solvotor.pro.data.entity

import androidx.room.Entity

/**
 * The key omits type, so equal streamIds of different types collide.
 */
@Entity(primaryKeys = ["userId", "streamId"])
data class FavoriteEntity(
    val userId: String,
    val streamId: String,
    val type: String,
    val name: String,
    val posterPath: String,
    val rating: String = "",       // rating as a string
    val addedAt: Long = System.currentTimeMillis()
)
