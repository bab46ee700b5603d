/*
 * Room table of live channels, one row per integer stream id; epgChannelId may be null.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LiveChannelEntity(
    @PrimaryKey val streamId: Int,
    val name: String,
    val streamIcon: String,
    val categoryId: String,
    val epgChannelId: String?,
)
