package solvotor.pro.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Reads and drives a Compose screen through its semantics tree (no ui-test artifact is served). */
object ComposeDriver {
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        shadowOf(activity.mainLooper).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
    }

    /** Texts of the dialog shown last (a Compose dialog has its own window). */
    fun dialogTexts(activity: Activity): List<String> {
        shadowOf(activity.mainLooper).idle()
        return textsOf(root(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(false))
    }

    fun texts(activity: Activity): List<String> = textsOf(nodes(activity))

    private fun textsOf(nodes: List<SemanticsNode>): List<String> = nodes.flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Clicks the nearest clickable node that holds (or wraps) the text. */
    fun click(activity: Activity, text: String) {
        val clickable = nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .mapNotNull { hit -> generateSequence(hit) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        clickable.first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(activity.mainLooper).idle()
    }

    /** Types into the n-th text field. */
    fun type(activity: Activity, index: Int, value: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(activity.mainLooper).idle()
    }
}
