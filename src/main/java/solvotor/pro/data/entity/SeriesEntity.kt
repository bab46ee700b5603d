/*
 * Room row for one series, keyed by seriesId, with every other field stored as a string.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SeriesEntity(
    @PrimaryKey val seriesId: String,
    val name: String,
    val cover: String,
    val categoryId: String,
    val lastModified: String,
    val rating: String
)
