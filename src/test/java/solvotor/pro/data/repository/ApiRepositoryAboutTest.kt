package solvotor.pro.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
class ApiRepositoryAboutTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    @Test
    fun appDetailsFromThePanelLandInThePreferences() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        val repo = ApiRepository(ctx, JSHelper(ctx), db.movieDao(), db.seriesDao(), db.liveChannelDao())
        val result = repo.loadAbout()
        assertEquals("1", result.success)
        val sp = SPHelper(ctx)
        assertEquals(1, sp.getTheme())                         // details[].is_theme of the panel data set
        repeat(100) { if (StubServers.requests().none { it.host() == "panel.example" }) Thread.sleep(50) }
        assertTrue(StubServers.requests().any { it.host() == "panel.example" })
    }
}
