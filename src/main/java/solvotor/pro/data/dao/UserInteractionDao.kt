/*
 * Room DAO for playback progress and favorites, where every query matches the profile_id column
 * against the userId argument. Flow queries feed screens that must refresh on change, such as
 * continue-watching and the favorites list. Suspend queries serve one-shot lookups, saves and
 * deletes. Saves use REPLACE, so writing progress or a favorite again overwrites the stored row.
 */
package solvotor.pro.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import solvotor.pro.data.entity.FavoriteEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO per le interazioni utente (favoriti, progressi playback).
 */
@Dao
interface UserInteractionDao {

    // ── Playback Progress ─────────────────────────────────────────────────────

    @Query("""
        SELECT * FROM playback_progress
        WHERE profile_id = :userId AND progress_seconds < duration_seconds
        ORDER BY last_watched_at DESC LIMIT 20
    """)
    /**
     * Keeps only unfinished items: 600 of 3600 seconds is kept, while 3600 of 3600 is dropped. A
     * zero duration excludes the row unless progress is negative. It returns the newest 20 by
     * last_watched_at.
     */
    fun getContinueWatchingFlow(userId: String): Flow<List<PlaybackProgressEntity>>

    @Query("""
        SELECT * FROM playback_progress
        WHERE profile_id = :userId
        ORDER BY last_watched_at DESC LIMIT :limit
    """)
    /**
     * Uses the same ordering but no completion filter, so finished items are included and the
     * caller chooses the limit.
     */
    suspend fun getRecentPlaybackProgress(userId: String, limit: Int): List<PlaybackProgressEntity>

    @Query("""
        SELECT * FROM playback_progress
        WHERE profile_id = :userId AND content_id = :contentId LIMIT 1
    """)
    /**
     * LIMIT 1 returns one row for the content id, or null when none is stored.
     */
    suspend fun getPlaybackProgress(userId: String, contentId: String): PlaybackProgressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePlaybackProgress(progress: PlaybackProgressEntity)

    @Query("DELETE FROM playback_progress WHERE profile_id = :userId AND content_id = :contentId")
    suspend fun deletePlaybackProgress(userId: String, contentId: String)

    // ── Favorites ─────────────────────────────────────────────────────────────

    @Query("SELECT * FROM favorites WHERE profile_id = :userId AND type = :profileId")
    fun getFavoritesFlow(userId: String, profileId: String): Flow<List<FavoriteEntity>>

    /**
     * Sorts newest added_at first and stops at the limit the caller passes.
     */
    @Query("SELECT * FROM favorites WHERE profile_id = :userId ORDER BY added_at DESC LIMIT :limit")
    suspend fun getRecentFavorites(userId: String, limit: Int): List<FavoriteEntity>

    @Query("SELECT * FROM favorites WHERE profile_id = :userId ORDER BY added_at DESC")
    fun getAllFavoritesFlow(userId: String): Flow<List<FavoriteEntity>>

    /**
     * A missing favorite reads as false, because EXISTS always yields a row holding 0 or 1.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = :userId AND content_id = :contentId)")
    suspend fun isFavorite(userId: String, contentId: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorite: FavoriteEntity)

    @Query("DELETE FROM favorites WHERE profile_id = :userId AND content_id = :contentId")
    suspend fun deleteFavorite(userId: String, contentId: String)
}
