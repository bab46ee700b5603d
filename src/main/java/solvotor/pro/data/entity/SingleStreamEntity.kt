/*
 * Room row holding an optional name and URL for a single stream.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SingleStreamEntity(
    @PrimaryKey val id: Int = 0,
    val anyName: String?,
    val singleUrl: String?
)
