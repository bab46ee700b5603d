/*
 * Refreshes TV recommendation channels from the local catalog database. The worker is built with
 * only a context and parameters, so its DAOs come from the singleton Hilt graph through an entry
 * point. doWork checks the stored login state, reads the newest movies, series and channels, and
 * hands them to TvChannelManager.
 */
package solvotor.pro.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.player.TvChannelManager
import solvotor.pro.utils.security.LogMasker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TvCatalogSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Lets the worker pull singleton-scoped DAOs from Hilt without constructor injection, and only
     * the methods declared here are reachable.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TvCatalogSyncWorkerEntryPoint {
        fun movieDao(): MovieDao
        fun liveChannelDao(): LiveChannelDao
        fun seriesDao(): SeriesDao
    }

    private val entryPoint = EntryPointAccessors.fromApplication(appContext, TvCatalogSyncWorkerEntryPoint::class.java)
    private val movieDao = entryPoint.movieDao()
    private val liveChannelDao = entryPoint.liveChannelDao()
    private val seriesDao = entryPoint.seriesDao()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val spHelper = SPHelper(applicationContext)
        // A logged-out state or a blank username leaves nothing to show, so the job still ends as
        // success and WorkManager does not retry it.
        if (!spHelper.isLogged || spHelper.username.isBlank()) {
            return@withContext Result.success()
        }

        try {
            val userId = spHelper.userId ?: ""
            LogMasker.maskForLog(userId)

            // The DAO limit argument caps each list at 15 rows.
            val movies = movieDao.getLatestMovies(15)
            val series = seriesDao.getLatestSeries(15)
            val favoriteChannels = liveChannelDao.getFavoriteChannels(15)
            // Fall back to regular live channels when there are no favorites
            val channels = if (favoriteChannels.isNotEmpty()) favoriteChannels else liveChannelDao.getLiveChannelsList(15)

            TvChannelManager.refreshRecommendationChannels(
                applicationContext,
                movies,
                series,
                channels
            )

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
