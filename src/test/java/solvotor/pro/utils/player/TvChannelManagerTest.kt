/*
 * Runs TvChannelManager.refreshRecommendationChannels twice against an in-memory ContentProvider
 * registered under the TvContract authority. TvProvider keeps channel and preview_program rows in
 * insertion-ordered maps keyed by id, and stamps each insert with the next id and the caller's
 * package. It serves reads, updates and deletes by an id in the URI path, and deletes by a channel
 * query parameter. After the second sync the test expects three channels and the favourites
 * channel's id stored in SPHelper. It also expects that channel's programs replaced by one deep
 * link per live channel, and the empty series channel not browsable.
 */
package solvotor.pro.utils.player

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.utils.helper.SPHelper

@RunWith(RobolectricTestRunner::class)
class TvChannelManagerTest {

    /** The device's TV provider, as the launcher sees it: rows keyed by id, owned by the caller's package. */
    class TvProvider : ContentProvider() {
        /**
         * Each table is chosen by the URI's first path segment; a path of channel/5 means row 5 of
         * the channel table.
         */
        val tables = mapOf("channel" to LinkedHashMap<Long, ContentValues>(), "preview_program" to LinkedHashMap<Long, ContentValues>())
        /**
         * One counter serves both tables and never goes back, so a deleted row's id is not reused.
         */
        private var next = 1L
        private fun rows(uri: Uri) = tables.getValue(uri.pathSegments[0])
        private fun id(uri: Uri) = uri.pathSegments.getOrNull(1)?.toLongOrNull()

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The values are copied, then given _id and the context's package_name, so queries see
            // each row as owned by the app's package.
            val row = ContentValues(values).apply { put("_id", next); put("package_name", context!!.packageName) }
            rows(uri)[next] = row
            return ContentUris.withAppendedId(uri, next++)
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Selection, arguments and sort are ignored: with no id in the path every row is
            // returned, and with one only the matching row.
            val list = rows(uri).values.filter { id(uri) == null || it.getAsLong("_id") == id(uri) }
            // With no projection the columns are the union of every row's keys; a row lacking a
            // column gives null in it.
            val columns = projection ?: list.flatMap { it.keySet() }.distinct().toTypedArray()
            return MatrixCursor(columns).apply { list.forEach { row -> addRow(columns.map { row.get(it) }) } }
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // Returns 0 when the path has no id or no such row exists; otherwise it merges the new
            // values into the stored row.
            val row = rows(uri)[id(uri)] ?: return 0
            row.putAll(values)
            return 1
        }

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            val channel = uri.getQueryParameter("channel")?.toLong()
            // Removes the row named by the path id and every row whose channel_id equals the
            // channel query parameter, so one call can clear a channel's programs.
            val gone = rows(uri).filterValues { id(uri) == it.getAsLong("_id") || (channel != null && it.getAsLong("channel_id") == channel) }.keys
            gone.forEach { rows(uri).remove(it) }
            return gone.size
        }
    }

    @Test
    fun syncPublishesOneChannelPerKindWithDeepLinkedProgramsAndReplacesThemOnTheNextSync() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        val movies = listOf(MovieEntity("301", "Filme", "http://img/301.jpg", "5", "0", "7"))
        val channels = listOf(LiveChannelEntity(11, "ESPN Brasil HD", "", "1", null), LiveChannelEntity(12, "SporTV HD", "http://img/12.png", "1", null))

        // The second call must deal with what the first one published, which is what the asserts
        // below check.
        TvChannelManager.refreshRecommendationChannels(context, movies, emptyList(), channels)
        TvChannelManager.refreshRecommendationChannels(context, movies, emptyList(), channels)

        // Still one channel per kind after the second sync, their ids kept for the next prune.
        val published = provider.tables.getValue("channel")
        // Three rows, not six, show the second sync did not add channels beside the first sync's.
        assertEquals(3, published.size)
        val favourites = published.values.single { it.getAsString("internal_provider_id") == "eppi_favorite_channels_channel" }
        assertEquals(favourites.getAsLong("_id"), SPHelper(context).favoritesChannelId)
        // Programs were replaced, not added to: two favourites open the live player by stream id.
        val programs = provider.tables.getValue("preview_program").values.filter { it.getAsLong("channel_id") == favourites.getAsLong("_id") }
        // Two programs, not four, in input order, each deep-linked by stream id 11 and 12.
        assertEquals(listOf("solvotor://content?type=channel&id=11", "solvotor://content?type=channel&id=12"), programs.map { it.getAsString("intent_uri") })
        // The series channel has nothing to show and is hidden from the home screen.
        val series = published.values.single { it.getAsString("internal_provider_id") == "eppi_recent_series_channel" }
        assertEquals(0, series.getAsInteger("browsable"))
    }
}
