/*
 * FTS4 index over live channel names; rowid ties each entry to the LiveChannelEntity row holding
 * the content.
 */
package solvotor.pro.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

@Fts4(contentEntity = LiveChannelEntity::class)
@Entity
data class LiveChannelFtsEntity(
    @PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int,
    val name: String
)
