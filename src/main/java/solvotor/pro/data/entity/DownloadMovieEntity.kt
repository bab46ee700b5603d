/*
 * Room row for one user's movie download, holding stream details, video URL, container and
 * tempName.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DownloadMovieEntity(
    @PrimaryKey val id: Int = 0,
    val userId: String?,
    val name: String?,
    val streamId: String?,
    val streamIcon: String?,
    val videoUrl: String?,
    val container : String?,
    val tempName: String?
)
