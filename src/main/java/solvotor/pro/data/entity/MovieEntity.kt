/*
 * Room table of movies keyed by a string stream id; the added date and rating are kept as text.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MovieEntity(
    @PrimaryKey val streamId: String,
    val name: String,
    val streamIcon: String,
    val categoryId: String,
    val addedDate: String,
    val rating: String
)
