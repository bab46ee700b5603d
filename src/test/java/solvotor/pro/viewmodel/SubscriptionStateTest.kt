/*
 * Stores exp_date, status and the trial flag for an account, builds a SubscriptionViewModel and
 * waits for its state to leave Checking. The four cases fix the precedence. A Banned status wins
 * over a future date, and a past date gives TrialExpired for a trial. A past date otherwise gives
 * Expired, and "unlimited" gives Active.
 */
package solvotor.pro.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper

/** Expiry rules: Banned > TrialExpired > Expired > Active, from the stored Xtream account. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionStateTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    private fun stateFor(expDate: String, status: String, trial: String): SubscriptionState {
        val sp = SPHelper(ctx)
        // commit rather than apply, so the values are stored before the view model reads them; the
        // username is stored as empty.
        sp.secureEditor.putString("exp_date", expDate).putString("status", status)
            .putString("trial_status_str", trial).putString("username", "").commit()
        val vm = SubscriptionViewModel(ctx, RoomDbBridge.provideRepository(ctx), sp)
        // Up to 100 idles, 50 ms apart (about 5 s). It returns the first value other than
        // Checking, or Checking itself on timeout, which then fails the assert.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.subscriptionState.value != SubscriptionState.Checking) return vm.subscriptionState.value
            Thread.sleep(50)
        }
        return vm.subscriptionState.value
    }

    /**
     * Unix times in seconds: one day ago, and ten days ahead below.
     */
    private val past = (System.currentTimeMillis() / 1000 - 86_400).toString()
    private val future = (System.currentTimeMillis() / 1000 + 10 * 86_400).toString()

    @Test fun bannedWinsOverAValidDate() = assertEquals(SubscriptionState.Banned, stateFor(future, "Banned", "0"))
    @Test fun pastDateOfATrialIsTrialExpired() = assertEquals(SubscriptionState.TrialExpired, stateFor(past, "Active", "1"))
    @Test fun pastDateIsExpired() = assertEquals(SubscriptionState.Expired, stateFor(past, "Active", "0"))
    @Test fun unlimitedIsActive() = assertEquals(SubscriptionState.Active, stateFor("unlimited", "Active", "0"))
}
