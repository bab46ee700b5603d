/*
 * Checks that MediaSessionCallback puts the command it was given into the commands it offers on
 * connect only when the activity's playerType is episodes. The helper builds an ExoPlayerActivity
 * without running its lifecycle and sets its playerType. It then wires a real MediaSession over a
 * new ExoPlayer with the callback and calls onConnect directly with a test-only controller.
 */
package solvotor.pro.settings

import android.os.Bundle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.MediaSessionCallback

/** The player's media session offers the "show episodes" command only to the episodes player. */
@RunWith(RobolectricTestRunner::class)
class MediaSessionTest {
    private val command = SessionCommand("SHOW_EPISODES", Bundle.EMPTY)

    private fun offered(playerType: String): Boolean {
        val activity = Robolectric.buildActivity(ExoPlayerActivity::class.java).get()
        activity.playerType = playerType
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val callback = MediaSessionCallback(activity, command)
        // The player type is used as the session id, so the two sessions built in one test get
        // different ids.
        val session = MediaSession.Builder(context, ExoPlayer.Builder(context).build()).setId(playerType).setCallback(callback).build()
        try {
            val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo("test.controller", 0, 0, 0, 0, false, Bundle.EMPTY)
            return callback.onConnect(session, controller).availableSessionCommands.contains(command)
        } finally {
            // Player and session are released even when onConnect throws, so the next call can
            // build a new session.
            session.player.release(); session.release()
        }
    }

    @Test
    fun episodesCommandOnlyForTheEpisodesPlayer() {
        assertTrue(offered("episodes"))
        assertFalse(offered("movie"))
    }
}
