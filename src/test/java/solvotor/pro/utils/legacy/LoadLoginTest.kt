/*
 * Drives LoadLogin against the Xtream-style server started for the class and reads the outcome
 * through a LoginListener. login starts the request, then idles the main looper until
 * onLoginResult has stored the success flag and user info. The right password is expected to give
 * "1" with status Active, and a wrong one "0".
 */
package solvotor.pro.utils.legacy

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.utils.ApplicationUtil
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class LoadLoginTest {
    companion object {
        lateinit var xtream: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { xtream = StubServers.start() }
    }

    private fun login(user: String, pass: String): Pair<String, ItemLoginUser?> {
        var result: Pair<String, ItemLoginUser?>? = null
        val listener = object : LoginListener {
            override fun onStart() {}
            override fun onLoginResult(success: String, userInfo: ItemLoginUser?, serverInfo: ItemLoginServer?, failedMsg: String?) {
                result = success to userInfo
            }
        }
        LoadLogin(listener, xtream.xtreamUrl(), ApplicationUtil.buildCredentialsBody(user, pass)).start()
        // Up to 100 rounds, 100 ms apart (about 10 s); idling first lets a result posted to the
        // main looper be delivered before the check.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(100)
        }
        // The !! fails the test if no result arrived within the loop's time.
        return result!!
    }

    @Test
    fun xtreamLoginAcceptsTheAccountAndRefusesAWrongPassword() {
        val (ok, user) = login(xtream.username(), xtream.password())
        assertEquals("1", ok)
        assertEquals("Active", user!!.status)
        assertEquals("0", login(xtream.username(), "wrong").first)
    }
}
