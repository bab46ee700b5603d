package solvotor.pro.activity.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import solvotor.pro.R
import solvotor.pro.item.DashboardRowItem
import solvotor.pro.utils.helper.SPHelper

@RunWith(RobolectricTestRunner::class)
class DashboardRulesTest {

    @Test
    fun rowsFollowDashboardRowsSortOrderNumericallyAndHideDisabledRows() {
        // The panel's rows, listed out of order: "10" must come after "2", status 0 hides a row.
        val panel = listOf(
            DashboardRowItem("4", "series", "Séries", "10", "1"),
            DashboardRowItem("2", "live", "Canais", "2", "1"),
            DashboardRowItem("1", "continue_watching", "Continuar", "3", "1"),
            DashboardRowItem("3", "movies", "Filmes", "1", "0"),
        )
        // Rows the panel does not name (recently added) follow in the default order.
        assertEquals(listOf("live", "continue_watching", "series", "recent"), orderedDashboardRows(panel))
        assertEquals(listOf("continue_watching", "live", "recent", "movies", "series"), orderedDashboardRows(emptyList()))
    }

    @Test
    fun recentItemsAreNewestFirstAndCutToTwenty() {
        // Ids are text; "9" must still sort below "30" (numeric, not text order).
        val items = ArrayList((1..30).map { RecentlyAddedItem("$it", "t$it", null, it % 2 == 0) })
        items.shuffle()
        items.sortWith(RecentItemComparator())
        val state = mutableStateOf<List<RecentlyAddedItem>>(emptyList())
        updateRecentItems(items, state)
        assertEquals((30 downTo 11).map { "$it" }, state.value.map { it.id })
    }

    @Test
    fun sectionsOpenOnlyOnceTheirCatalogueDateIsStored() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prefs = SPHelper(activity)
        val downloads = ArrayList<String>()
        val live = dashboardSections(prefs).first { it.key == "live" }
        val epg = dashboardSections(prefs).first { it.key == "epg" }
        val menu = mutableStateOf(true)
        // No date_tv yet: the live catalogue is downloaded instead of opening the screen; the EPG
        // guide asks first (DateGatedNavigation's live download dialog) and downloads on yes.
        openDashboardSection(activity, prefs, live, menu) { downloads += it }
        openDashboardSection(activity, prefs, epg, menu) { downloads += it }
        assertEquals(listOf("date_tv"), downloads)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes)!!.performClick()
        assertEquals(listOf("date_tv", "date_tv"), downloads)
        assertNull(shadowOf(activity).nextStartedActivity)

        prefs.saveDate("date_tv")
        openDashboardSection(activity, prefs, live, menu) { downloads += it }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("solvotor.pro.activity.LiveTvActivity", started.component?.className)
        assertEquals("online", started.getStringExtra("pageType"))
        openDashboardSection(activity, prefs, epg, menu) { downloads += it }
        assertEquals("solvotor.pro.activity.CategoriesActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // Movies keep their own gate.
        openDashboardSection(activity, prefs, dashboardSections(prefs).first { it.key == "movies" }, menu) { downloads += it }
        assertEquals("date_movies", downloads.last())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Search and settings have no gate; settings closes the menu.
        openDashboardSection(activity, prefs, dashboardSections(prefs).first { it.key == "search" }, menu) { downloads += it }
        assertEquals("solvotor.pro.activity.SearchActivity", shadowOf(activity).nextStartedActivity.component?.className)
        openDashboardSection(activity, prefs, dashboardSections(prefs).first { it.key == "settings" }, menu) { downloads += it }
        assertEquals("solvotor.pro.activity.SettingActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(false, menu.value)
    }
}
