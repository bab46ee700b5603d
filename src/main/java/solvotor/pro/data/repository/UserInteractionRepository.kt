/*
 * Exposes deletion of saved playback progress through UserInteractionDao, which stays public both
 * directly and as playbackDao.
 */
package solvotor.pro.data.repository

import solvotor.pro.data.dao.UserInteractionDao

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserInteractionRepository @Inject constructor(
    val userInteractionDao: UserInteractionDao
) {
    /**
     * Arguments pass straight through to the DAO in the same order.
     */
    suspend fun deletePlaybackProgress(streamId: String, sourceType: String) {
        userInteractionDao.deletePlaybackProgress(streamId, sourceType)
    }

    // Names the player fragments use (AddToSeekMovie/Series, removeSeekMovie/Series).
    val playbackDao: UserInteractionDao get() = userInteractionDao

    suspend fun removePlaybackProgress(userId: String, contentId: String) {
        userInteractionDao.deletePlaybackProgress(userId, contentId)
    }

    /**
     * Alias with identical arguments; callers get the same deletion as removePlaybackProgress.
     */
    suspend fun removeSeekPosition(userId: String, contentId: String) = removePlaybackProgress(userId, contentId)
}
