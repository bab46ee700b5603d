/*
 * Opens DialogActivity with the vpn type extra, the way the launcher builds it. It checks that the
 * VPN title appears in the drawn texts and that no other activity is started.
 */
package solvotor.pro.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.R
import solvotor.pro.settings.ComposeDriver

/** The launcher's gate message is shown and the screen stays. */
@RunWith(RobolectricTestRunner::class)
class DialogActivityTest {
    @Test
    fun vpnGateShowsItsMessageAndStays() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // As LauncherActivity.openMessageDialog builds it.
        val intent = Intent(ctx, DialogActivity::class.java).putExtra(ctx.getString(R.string.key_type), "vpn")
        val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        // Advances the looper clock three seconds. This lets the screen compose, and any start it
        // schedules within that span would run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertTrue(ComposeDriver.texts(activity).contains(ctx.getString(R.string.vpn_active_title)))
        // A null result means nothing was started during those three seconds, so the screen
        // stayed.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
