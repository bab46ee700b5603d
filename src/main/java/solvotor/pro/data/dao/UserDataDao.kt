/*
 * Room DAO for per-viewer data: category filters, favorites, recently watched items and playback
 * progress. Every query scopes rows by the user_id and profile_id pair, so the same content id can
 * be stored separately for each profile. Suspend calls serve one-shot checks and edits, while the
 * two Flow queries let screens observe favorites and recent history as those tables change.
 * Inserts use REPLACE throughout, so saving an item again overwrites the earlier row rather than
 * failing.
 */
package solvotor.pro.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import solvotor.pro.data.entity.CategoryFilterEntity
import solvotor.pro.data.entity.FavoriteEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.RecentHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDataDao {
    /**
     * Returns only the ids of the filters saved for this pair; the list is empty when there are
     * none.
     */
    @Query("SELECT id FROM representative_category_filters WHERE user_id = :userId AND profile_id = :profileId")
    suspend fun getFilterIds(userId: String, profileId: String): List<String>

    /**
     * EXISTS yields 0 or 1, which Room maps to a Boolean, so a missing row reads as false rather
     * than null.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM recently_watched WHERE user_id = :userId AND profile_id = :profileId AND content_id = :id)")
    suspend fun isRecent(userId: String, profileId: String, id: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM representative_category_filters WHERE user_id = :userId AND profile_id = :profileId AND id = :id)")
    suspend fun isFilterAdded(userId: String, profileId: String, id: String): Boolean

    /**
     * Returns the newest 20 rows by watched_at. Older rows stay in the table but are never
     * returned here.
     */
    @Query("SELECT * FROM recently_watched WHERE user_id = :userId AND profile_id = :profileId ORDER BY watched_at DESC LIMIT 20")
    suspend fun getRecent(userId: String, profileId: String): List<RecentHistoryEntity>

    /**
     * The Flow re-emits the full list whenever the favorites table changes, even when the change
     * touches another profile.
     */
    @Query("SELECT * FROM favorites WHERE user_id = :userId AND profile_id = :profileId")
    fun getFavoritesFlow(userId: String, profileId: String): Flow<List<FavoriteEntity>>

    @Query("SELECT * FROM favorites WHERE user_id = :userId AND profile_id = :profileId")
    suspend fun getFavorites(userId: String, profileId: String): List<FavoriteEntity>

    @Query("SELECT * FROM recently_watched WHERE user_id = :userId AND profile_id = :profileId ORDER BY watched_at DESC LIMIT 20")
    fun getRecentFlow(userId: String, profileId: String): Flow<List<RecentHistoryEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFilter(entity: CategoryFilterEntity)

    /**
     * Deletes nothing when no row matches, so calling it twice is harmless.
     */
    @Query("DELETE FROM representative_category_filters WHERE user_id = :userId AND profile_id = :profileId AND id = :id")
    suspend fun deleteFilter(userId: String, profileId: String, id: String)

    @Query("DELETE FROM representative_category_filters WHERE user_id = :userId AND profile_id = :profileId")
    suspend fun clearFilters(userId: String, profileId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(entity: FavoriteEntity)

    @Query("DELETE FROM favorites WHERE user_id = :userId AND profile_id = :profileId AND content_id = :id")
    suspend fun deleteFavorite(userId: String, profileId: String, id: String)

    @Query("DELETE FROM favorites WHERE user_id = :userId AND profile_id = :profileId")
    suspend fun clearFavorites(userId: String, profileId: String)

    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE user_id = :userId AND profile_id = :profileId AND content_id = :id)")
    suspend fun isFavorite(userId: String, profileId: String, id: String): Boolean

    /**
     * seriesIds are compared against content_id, and the newest match wins. For example, with ids
     * a and b watched at 100 and 200, the call returns b; it returns null when nothing matches.
     */
    @Query("SELECT content_id FROM recently_watched WHERE user_id = :userId AND profile_id = :profileId AND content_id IN (:seriesIds) ORDER BY watched_at DESC LIMIT 1")
    suspend fun getLastWatchedEpisode(userId: String, profileId: String, seriesIds: List<String>): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecent(entity: RecentHistoryEntity)

    @Query("DELETE FROM recently_watched WHERE user_id = :userId AND profile_id = :profileId AND content_id = :id")
    suspend fun deleteRecent(userId: String, profileId: String, id: String)

    @Query("DELETE FROM recently_watched WHERE user_id = :userId AND profile_id = :profileId")
    suspend fun clearRecent(userId: String, profileId: String)

    /**
     * REPLACE on the primary key overwrites any progress saved earlier for the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePlaybackProgress(progress: PlaybackProgressEntity)

    /**
     * LIMIT 1 returns at most one row even if several match, and null when none do.
     */
    @Query("SELECT * FROM playback_progress WHERE user_id = :userId AND profile_id = :profileId AND vod_id = :vodId LIMIT 1")
    suspend fun getPlaybackProgress(userId: String, profileId: String, vodId: String): PlaybackProgressEntity?

    @Query("DELETE FROM playback_progress WHERE user_id = :userId AND profile_id = :profileId AND vod_id = :vodId")
    suspend fun deletePlaybackProgress(userId: String, profileId: String, vodId: String)

    /**
     * Removes progress for every vod of this pair, unlike deletePlaybackProgress, which targets
     * one vod.
     */
    @Query("DELETE FROM playback_progress WHERE user_id = :userId AND profile_id = :profileId")
    suspend fun clearPlaybackProgress(userId: String, profileId: String)
}
