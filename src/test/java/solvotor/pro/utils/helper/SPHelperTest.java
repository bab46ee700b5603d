/*
 * Pins how SPHelper reads the stored exp_date: as a Unix time in seconds or in milliseconds, or as
 * one of several values meaning no expiry. Each case commits exp_date to the secure prefs, then
 * checks isExpired and the whole days that getDaysRemaining reports.
 */
package solvotor.pro.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SPHelperTest {

    private SPHelper withExpDate(String expDate) {
        SPHelper sp = new SPHelper(ApplicationProvider.getApplicationContext());
        // commit rather than apply, so the value is written before the checks read it.
        sp.getSecureEditor().putString("exp_date", expDate).commit();
        return sp;
    }

    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    @Test
    public void expiryInSecondsIsReadAsSeconds() {
        // The extra hour keeps the count at 10 whole days despite the milliseconds that pass
        // before getDaysRemaining runs: 10 days plus 1 hour still yields 10.
        long tenDaysAhead = (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10) + HOUR) / 1000L;
        SPHelper active = withExpDate(String.valueOf(tenDaysAhead));
        assertFalse(active.isExpired());
        assertEquals(10L, active.getDaysRemaining());

        SPHelper lapsed = withExpDate(String.valueOf((System.currentTimeMillis() - HOUR) / 1000L));
        assertTrue(lapsed.isExpired());
        // A lapsed date reports 0 days, not a negative count.
        assertEquals(0L, lapsed.getDaysRemaining());
    }

    @Test
    public void expiryInMillisecondsIsNotMultipliedAgain() {
        SPHelper active = withExpDate(String.valueOf(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3) + HOUR));
        assertFalse(active.isExpired());
        assertEquals(3L, active.getDaysRemaining());

        SPHelper lapsed = withExpDate(String.valueOf(System.currentTimeMillis() - HOUR));
        assertTrue(lapsed.isExpired());
    }

    @Test
    public void unlimitedAndBlankNeverExpire() {
        // Each of these is expected to report 9999 days: "unlimited" in any letter case, empty,
        // blank, "0" and "null".
        for (String never : new String[]{"unlimited", "UNLIMITED", "", "  ", "0", "null"}) {
            SPHelper sp = withExpDate(never);
            assertFalse(never, sp.isExpired());
            assertEquals(never, 9999L, sp.getDaysRemaining());
        }
    }
}
