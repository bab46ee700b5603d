/*
 * Room DAO for single streams: reads return them newest timestamp first, an insert overwrites any
 * row with the same primary key, and deletes go by integer id.
 */
package solvotor.pro.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import solvotor.pro.data.entity.SingleStreamEntity

@Dao
interface SingleStreamDao {
    @Query("SELECT * FROM single_streams ORDER BY timestamp DESC")
    suspend fun getAllSingleStreams(): List<SingleStreamEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingleStream(stream: SingleStreamEntity)

    @Query("DELETE FROM single_streams WHERE id = :id")
    suspend fun deleteSingleStream(id: Int)
}
