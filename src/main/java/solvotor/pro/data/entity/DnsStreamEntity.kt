/*
 * Room table row holding a nullable title and base, keyed by id.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DnsStreamEntity(
    @PrimaryKey val id: Int = 0,
    val title: String?,
    val base: String?
)
