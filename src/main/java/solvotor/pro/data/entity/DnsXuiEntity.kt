/*
 * Same columns as DnsStreamEntity, but stored in a separate Room table.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DnsXuiEntity(
    @PrimaryKey val id: Int = 0,
    val title: String?,
    val base: String?
)
