package solvotor.pro.settings

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solvotor.pro.activity.AboutUsActivity
import solvotor.pro.callback.Callback
import solvotor.pro.utils.advertising.AdManagerInterAdmob
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.legacy.InterAdListener

/**
 * J47 (waits on Helper, which needs ApplicationUtil/RoomDbBridge in the build): the interstitial
 * gate. Every click reaches the listener once; the ad counter only advances while the panel's ad
 * switches are on, and with the ads stand-in no ad is ever loaded or shown.
 */
@RunWith(RobolectricTestRunner::class)
class AdsGateTest {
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
}
