/*
 * Room DAO for downloaded movie records. Records are inserted one at a time, deleted by stream id,
 * and listed or checked for existence per user id.
 */
package solvotor.pro.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import solvotor.pro.data.entity.DownloadMovieEntity

@Dao
interface DownloadMovieDao {
    @Insert
    suspend fun insertDownload(entity: DownloadMovieEntity)

    @Query("")
    suspend fun deleteDownload(streamId: String)

    @Query("")
    suspend fun getDownloadsForUser(userId: String): List<DownloadMovieEntity>

    @Query("")
    suspend fun checkDownloadExists(userId: String, streamId: String): Boolean
}
