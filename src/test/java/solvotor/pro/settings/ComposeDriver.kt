package solvotor.pro.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Reads and drives a Compose screen through its semantics tree (no ui-test artifact is served). */
object ComposeDriver {
    /** The Compose root in the view tree, if any. */
    fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        rearmUiDispatcher()
        // A frame's length of looper time, so that a recomposition waiting for its frame runs before the read.
        shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofMillis(20))
        // As Compose's test rule does: a lazy list composes its new items in a layout pass, which comes with a draw
        // that Robolectric does not always run.
        return root(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)
    }

    /**
     * Compose's main-thread dispatcher is one per thread and outlives each test. When a late effect or state
     * write of an earlier test queued work on it just as that test ended, Robolectric cleared the looper
     * message and the dispatcher waits for it for good (no screen recomposes); it is armed again here.
     */
    private fun rearmUiDispatcher() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val stuck = synchronized(field("lock").get(d)!!) {
            (field("scheduledTrampolineDispatch").getBoolean(d) &&
                !(field("handler").get(d) as android.os.Handler).hasCallbacks(field("dispatchCallback").get(d) as Runnable))
                .also { if (it) { field("scheduledTrampolineDispatch").setBoolean(d, false); field("scheduledFrameDispatch").setBoolean(d, false) } }
        }
        if (stuck) d.dispatch(EmptyCoroutineContext, Runnable {})
        // The same race can leave the main Choreographer counting a frame as scheduled whose vsync request was
        // cleared: no frame runs again, so a new window is never attached (no Compose root); a frame is asked again.
        val c = android.view.Choreographer.getInstance()
        fun cf(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }
        val receiver = cf(c, "mDisplayEventReceiver").get(c)!!
        if (cf(c, "mFrameScheduled").getBoolean(c) && !cf(receiver, "mHavePendingVsync").getBoolean(receiver) &&
            !(cf(c, "mHandler").get(c) as android.os.Handler).hasMessages(1)) { cf(c, "mFrameScheduled").setBoolean(c, false); c.postFrameCallback {} }
    }

    /** Texts of the dialog shown last (a Compose dialog has its own window); none while its window is not attached yet. */
    fun dialogTexts(activity: Activity): List<String> {
        rearmUiDispatcher()
        shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofMillis(20))
        val root = root(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) ?: return emptyList()
        return textsOf(root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false))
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

    /** The device's network as the app checks it: Wi-Fi with validated internet. */
    fun online(context: android.content.Context) {
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** WorkManager keeps one static instance; each Robolectric test has a new application, so it is made anew for it. */
    fun freshWorkManager(context: android.content.Context, looperClock: Boolean = false): androidx.work.WorkManager {
        dropWorkManager()
        // Robolectric's process name differs from the package's, which WorkManager would take for a secondary process.
        val config = androidx.work.Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName())
        // With looperClock, WorkManager's time follows the main looper's, so idling the looper brings delayed and periodic work due.
        val base = System.currentTimeMillis() - android.os.SystemClock.uptimeMillis()
        if (looperClock) config.setClock { base + android.os.SystemClock.uptimeMillis() }
        androidx.work.WorkManager.initialize(context, config.build())
        return androidx.work.WorkManager.getInstance(context)
    }

    /** Forgets this test's WorkManager, so the next test starts its own. */
    fun dropWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
