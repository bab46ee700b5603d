package solvotor.pro.settings

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solvotor.pro.activity.AboutUsActivity
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.callback.Callback
import solvotor.pro.utils.advertising.AdManagerInterAdmob
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.legacy.InterAdListener

/**
 * The interstitial gate. Every click reaches the listener once; the ad counter only advances while
 * the panel's ad switches are on, and with the ads stand-in no ad is ever loaded or shown.
 */
@RunWith(RobolectricTestRunner::class)
class AdsGateTest {
    /** The panel's ad switches are process-wide statics: back to their defaults for the next class. */
    @After fun adSwitchesOff() {
        Callback.startPage = 0; Callback.pageSize = 5; Callback.adProvider = "admob"; Callback.cacheDurationSeconds = 20L
        Callback.premiumFlag = false; Callback.autoPlay = false; Callback.rememberPosition = false
        ComposeDriver.dropWorkManager()
    }

    @Test
    fun clicksPassThroughTheGateAndNoAdIsShown() {
        val activity: Activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val seen = ArrayList<Int>()
        val helper = Helper(activity, InterAdListener { seen.add(it) })
        Callback.startPage = 0; Callback.pageSize = 2; Callback.adProvider = "admob"

        Callback.premiumFlag = false; Callback.autoPlay = true
        helper.showInterstitial(1)
        assertEquals(0, Callback.startPage)

        Callback.premiumFlag = true
        helper.showInterstitial(2); helper.showInterstitial(3)
        assertEquals(2, Callback.startPage)
        assertEquals(listOf(1, 2, 3), seen)
        assertEquals(null, AdManagerInterAdmob.interstitialAd)
    }

    @Test
    fun rewardTimeRunsThroughTheRewardAdAndHandsThePlayerBack() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        ComposeDriver.freshWorkManager(app)
        // Panel ads_details: reward ads on movies after reward_minutes = 1.
        Callback.premiumFlag = true; Callback.adProvider = "admob"; Callback.rememberPosition = true; Callback.cacheDurationSeconds = 1L
        val url = stubs.server.StubServers.start().xtreamUrl().trimEnd('/') + "/movie/none/none/101.mp4"
        val intent = android.content.Intent(app, ExoPlayerActivity::class.java).putExtra("player_type", "single").putExtra("video_url", url)
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java, intent).setup()
        val player = controller.get()
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        repeat(100) { if (player.rewardAdTimer == null) { looper.idle(); Thread.sleep(20) } }
        player.toggleLock()
        assertTrue(player.isLockedState.value)
        looper.idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(player.rewardAdDelayMs < 60_000L)
        // The stand-in has no ad: the reward listener unlocks the player at once.
        assertFalse(player.isLockedState.value)
        assertEquals(null, solvotor.pro.utils.advertising.RewardAdAdmob.rewardedAd)
        controller.pause().stop().destroy()
    }
}
