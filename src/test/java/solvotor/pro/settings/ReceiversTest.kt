/*
 * Checks two steps of the boot path. First, the manifest registers TvProviderReceiver for
 * BOOT_COMPLETED in this package. Second, calling the receiver's onReceive puts exactly one entry
 * under the unique work name tvCatalogSyncOneTime. WorkManager is initialised by hand, and the
 * catch ignores the IllegalStateException raised when an instance already exists.
 */
package solvotor.pro.settings

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.receiver.TvProviderReceiver

/** The manifest's receivers get the system broadcasts (boot / TV program initialisation start the TV catalogue sync). */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    @Test
    fun bootBroadcastReachesTheManifestReceiverAndQueuesTheTvSync() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The start-up provider that initialises WorkManager does not run under Robolectric.
        try { WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) } catch (e: IllegalStateException) {}
        // setPackage limits the query to this app's own receivers.
        val receivers = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName), 0)
        assertTrue(receivers.any { it.activityInfo.name == TvProviderReceiver::class.java.name })

        // onReceive is called directly, because the query above proves only that the receiver is
        // registered, not that a broadcast reaches it.
        TvProviderReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        var infos = emptyList<androidx.work.WorkInfo>()
        val end = System.currentTimeMillis() + 3000
        // The enqueue can still be pending after onReceive returns, so the infos are read again
        // for up to three seconds, with the main looper idled on each pass.
        while (infos.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tvCatalogSyncOneTime").get()
        }
        assertEquals(1, infos.size)
    }
}
