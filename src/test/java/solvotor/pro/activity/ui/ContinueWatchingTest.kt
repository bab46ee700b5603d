/*
 * Seeds an in-memory Room database with playback progress for the stored user and for another
 * profile, then reads the continue-watching row from UserInteractionViewModel and checks its order
 * and content. A collector on the Main dispatcher keeps the flow active while the test idles the
 * main looper and polls its value until the first non-null emission. The first two cards are then
 * opened through openDashboardItem, and each started intent is checked for its details activity
 * and id extra.
 */
package solvotor.pro.activity.ui

import android.app.Activity
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.viewmodel.UserInteractionViewModel

/**
 * The dashboard's continue-watching row (UserInteractionViewModel over the Room
 * playback_progress the players write) and where its cards lead.
 */
@RunWith(RobolectricTestRunner::class)
class ContinueWatchingTest {

    @Test
    fun unfinishedProgressShowsNewestFirstAndOpensItsDetailsScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = SPHelper(activity)
        val user = prefs.getUserId() ?: "0"
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        runBlocking {
            val dao = db.userInteractionDao()
            // Position equals duration here, so this finished entry is absent from the expected
            // row below.
            dao.savePlaybackProgress(PlaybackProgressEntity(user, "1", "movie", "Visto Inteiro", "", 100_000, 100_000, 3_000))
            dao.savePlaybackProgress(PlaybackProgressEntity(user, "2", "movie", "Meio Filme", "", 30_000, 100_000, 1_000))
            // Its last argument, 2_000, is later than the movie's 1_000, which is why the series
            // leads the expected newest-first row.
            dao.savePlaybackProgress(PlaybackProgressEntity(user, "77", "series", "Meia Série", "", 10_000, 40_000, 2_000))
            // Saved for profile "outro", so it must stay out of the row although its last
            // argument, 4_000, is the largest.
            dao.savePlaybackProgress(PlaybackProgressEntity("outro", "3", "movie", "De Outro Perfil", "", 1, 10, 4_000))
        }
        val viewModel = UserInteractionViewModel(UserInteractionRepository(db.userInteractionDao()), prefs)
        // The row collects the flow; WhileSubscribed only queries while someone does.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.getContinueWatchingFlow().collect { } }
        var row: List<PlaybackProgressEntity>? = null
        // Polls up to 100 times, 20 ms apart; a null value means the flow has not emitted yet.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            row = viewModel.getContinueWatchingFlow().value
            if (row != null) break
            Thread.sleep(20)
        }
        scope.cancel()
        assertEquals(listOf("Meia Série", "Meio Filme"), row!!.map { it.title })

        // The series card must carry series_id, while the movie card below carries stream_id.
        openDashboardItem(activity, row!![0])
        val series = shadowOf(activity).nextStartedActivity
        assertEquals("solvotor.pro.activity.DetailsSeriesActivity", series.component?.className)
        assertEquals("77", series.getStringExtra("series_id"))
        openDashboardItem(activity, row!![1])
        val movie = shadowOf(activity).nextStartedActivity
        assertEquals("solvotor.pro.activity.DetailsMovieActivity", movie.component?.className)
        assertEquals("2", movie.getStringExtra("stream_id"))
        db.close()
    }
}
