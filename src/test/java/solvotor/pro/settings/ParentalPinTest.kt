/*
 * Tests PinSaveAction, the save handler of the parental PIN dialog, and ParentalLockManager's
 * adult-category check. save builds PinSaveAction with a Compose state for each of the current,
 * new and confirm fields and an error state for each. It invokes the action once and returns
 * whether the close callback ran, the three error texts and the PIN that SPHelper holds
 * afterwards. existing.isNotEmpty() is the first argument, so an empty existing PIN stands for
 * first-time setup.
 */
package solvotor.pro.settings

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.security.ParentalLockManager
import unnamed.PinSaveAction

/** The parental PIN rules of the setup dialog's save button (ParentalControlSetupLambda -> PinSaveAction). */
@RunWith(RobolectricTestRunner::class)
class ParentalPinTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun save(sp: SPHelper, existing: String, current: String, new: String, confirm: String): Triple<Boolean, List<String?>, String> {
        var closed = false
        // Indices 0, 1 and 2 pair with the current, new and confirm fields, in the order they are
        // passed below.
        val errors = List(3) { mutableStateOf<String?>(null) }
        PinSaveAction(existing.isNotEmpty(), existing, sp, context, { closed = true },
            mutableStateOf(current), errors[0], mutableStateOf(new), errors[1], mutableStateOf(confirm), errors[2])()
        return Triple(closed, errors.map { it.value }, sp.adultPassword)
    }

    @Test
    fun firstPinIsStoredWhenBothEntriesMatch() {
        val sp = SPHelper(context)
        val (closed, errors, stored) = save(sp, "", "", "1234", "1234")
        assertTrue(closed)
        assertEquals(listOf(null, null, null), errors)
        assertEquals("1234", stored)
    }

    @Test
    fun changingThePinNeedsTheCurrentOneAndMatchingEntries() {
        val sp = SPHelper(context)
        sp.secureEditor.putString("adult_password", "1234").apply()
        // A wrong current PIN and entries that differ are reported together, and the stored PIN
        // stays 1234.
        val wrong = save(sp, "1234", "9999", "5678", "5670")
        assertFalse(wrong.first)
        assertEquals("PIN atual incorreto", wrong.second[0])
        assertEquals("PINs n\u00e3o conferem", wrong.second[2])
        assertEquals("1234", wrong.third)

        // A space in the new PIN is rejected even when both entries match.
        val spaced = save(sp, "1234", "1234", "12 4", "12 4")
        assertEquals("N\u00e3o pode conter espa\u00e7os", spaced.second[1])
        assertEquals("1234", spaced.third)

        assertEquals("5678", save(sp, "1234", "1234", "5678", "5678").third)
    }

    /** A channel of an adult category is locked by its category id also when the panel's ids hold letters ("Cat-3"). */
    @Test
    fun adultCategoryIdWithLettersLocksItsChannels() {
        // liveBlockedCategories is a static field reached by reflection. Setting it to null before
        // the lookups makes the check start from the categories written below, and setting it to
        // null again afterwards keeps the prefixed ids out of later tests.
        val cache = ParentalLockManager::class.java.getDeclaredField("liveBlockedCategories").apply { isAccessible = true }
        cache.set(null, null)
        // Every category id gets a Cat- prefix, so no id is purely numeric; the channels below are
        // looked up with the same prefix.
        val categories = StandInData.list(StandInData.catalog, "live_categories").map { org.json.JSONObject(it.toString()).put("category_id", "Cat-" + it.getString("category_id")) }
        solvotor.pro.utils.helper.JSHelper(context).writeCacheValue("json_live_cat", org.json.JSONArray(categories).toString())
        val locked = StandInData.channels.filter { ParentalLockManager.isRestricted(context, "", "Cat-" + it.getString("category_id"), "live") }
        cache.set(null, null)
        // Expected: exactly the channels marked is_adult, in catalogue order.
        assertEquals(StandInData.channels.filter { it.optInt("is_adult") == 1 }.map { it.getInt("stream_id") }, locked.map { it.getInt("stream_id") })
    }
}
