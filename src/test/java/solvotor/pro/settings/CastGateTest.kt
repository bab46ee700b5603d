/*
 * Builds the player's Cast button on a plain activity and checks that no Cast route is found under
 * Robolectric. It also checks that a successful result for the channel request is reported to the
 * user with a toast.
 */
package solvotor.pro.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import solvotor.pro.activity.AboutUsActivity
import unnamed.CastButtonSetup

/** The player's Cast button is built and set up, and with no Cast device only the default route exists. */
@RunWith(RobolectricTestRunner::class)
class CastGateTest {
    @Test
    fun castButtonFindsNoDeviceAndChannelRequestResultIsReported() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // Invoked with the activity, the setup built with 0 must return a MediaRouteButton.
        assertTrue(CastButtonSetup(activity, 0).invoke(activity) is MediaRouteButton)
        // Default and Bluetooth routes are left out, so any remaining route would be an actual
        // Cast device.
        val routes = MediaRouter.getInstance(activity).routes.filter { !it.isDefaultOrBluetooth }
        assertEquals(0, routes.size)

        // A RESULT_OK result with no data is enough to trigger the success toast.
        CastButtonSetup(activity, 6).invoke(ActivityResult(Activity.RESULT_OK, null))
        assertEquals("Canal enviado para a Tela Inicial com sucesso!", ShadowToast.getTextOfLatestToast())
    }
}
