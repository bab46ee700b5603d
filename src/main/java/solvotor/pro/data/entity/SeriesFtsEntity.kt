/*
 * Room FTS4 full-text index over the series name and id columns.
 */
package solvotor.pro.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * As an external-content table it draws its text from SeriesEntity, and rowid maps to the SQLite
 * row id.
 */
@Entity
@Fts4(contentEntity = SeriesEntity::class)
data class SeriesFtsEntity(
    @PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int = 0,
    val seriesId: String,
    val name: String,
)
