package solvotor.pro.activity

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.R
import solvotor.pro.utils.helper.DBHelper

/** J12: a named single URL is saved from AddSingleURLActivity and the single-stream list opens. */
@RunWith(RobolectricTestRunner::class)
class SingleUrlTest {
    @get:Rule val rule = createAndroidComposeRule<AddSingleURLActivity>()

    @Test
    fun namedUrlIsSavedAndTheListOpens() {
        rule.onNodeWithText("Nome da Transmissão").performTextInput("Canal Teste")
        rule.onNodeWithText("Link do Vídeo / Stream").performTextInput("http://host.example/live.m3u8")
        rule.onNodeWithText(rule.activity.getString(R.string.save)).performClick()
        rule.waitUntil(5000) { DBHelper(rule.activity).getSingleURLs().isNotEmpty() }
        val saved = DBHelper(rule.activity).getSingleURLs().first()
        assertEquals("Canal Teste", saved.anyName)
        assertEquals("http://host.example/live.m3u8", saved.singleURL)
        rule.waitForIdle()
        assertEquals(SingleStreamActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun emptyFieldsShowTheFormatError() {
        rule.onNodeWithText(rule.activity.getString(R.string.save)).performClick()
        rule.onAllNodesWithText(rule.activity.getString(R.string.invalid_format), useUnmergedTree = true).assertCountEquals(2)
    }
}
