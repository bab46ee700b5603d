/*
 * FTS4 index over movie names backed by MovieEntity; streamId is stored as a column too, since the
 * movie key is text.
 */
package solvotor.pro.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

@Fts4(contentEntity = MovieEntity::class)
@Entity
data class MovieFtsEntity(
    @PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int = 0,
    val streamId: String,
    val name: String
)
