/*
 * A single test walks a chain of activities. Each one is built with Robolectric, and the main
 * looper is advanced in 100 ms steps until the activity starts another or, after about 3 s, is
 * finishing. Its screen is then captured. The started Intent becomes the next activity to build,
 * for up to eight steps, so the output files are numbered in launch order. Text is collected from
 * both the View tree and, for Compose hosts, their semantics tree.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.ConscryptMode
import stubs.server.StubServers
import java.io.File

/**
 * The program's start under Robolectric: starts the stand-in servers, launches the activity named
 * by -Dstart.activity (default the launcher, as the home screen starts it), follows each activity
 * it starts, and writes every screen's visible text and a PNG into target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
class StartRunner {

    /**
     * mkdirs runs as each instance is built, so capture can write files without checking for the
     * folder.
     */
    private val out = File("target/start").apply { mkdirs() }

    @Test
    fun start() {
        StubServers.start()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The app's startup provider does not run under Robolectric: WorkManager is set up here.
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(ctx, androidx.work.Configuration.Builder().build())
        // A missing or misspelt start.activity class fails here with ClassNotFoundException.
        var intent: Intent? = Intent(ctx, Class.forName(System.getProperty("start.activity", "solvotor.pro.activity.LauncherActivity")))
            .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var step = 1
        // The walk ends when no activity was started, when the started intent has no explicit
        // component (an implicit one can't be resolved to a class here), or after the eighth
        // screen.
        while (intent?.component != null && step <= 8) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            // setup() runs create, start, postCreate, resume and visible, so the activity is on
            // screen before polling begins.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next: Intent? = null
            // Coroutines on IO and the servers answer on other threads: poll for up to 20 s.
            for (i in 0 until 200) {
                // idleFor moves the paused main looper's clock ahead by 100 ms and runs the
                // messages that fall due in that span.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                next = shadowOf(activity).nextStartedActivity
                // The finishing check waits until i reaches 30, about 3 s, so a screen that closes
                // on its own still gets time to start its successor. A finished screen with no
                // next intent ends the walk.
                if (next != null || (i >= 30 && activity.isFinishing)) break
                Thread.sleep(100)
            }
            // For example, step 3 on LauncherActivity writes 03-LauncherActivity.txt and, if laid
            // out, 03-LauncherActivity.png.
            capture(activity, "%02d-%s".format(step, cls.simpleName))
            intent = next
            step++
        }
    }

    private fun capture(activity: Activity, name: String) {
        val root = activity.window.decorView
        val lines = ArrayList<String>()
        collectText(root, lines)
        File(out, "$name.txt").writeText(lines.joinToString("\n") + "\n")
        // A decor view that is not laid out yet has zero size, and createBitmap throws on a zero
        // width or height, so only the text file is written then.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun collectText(view: View, lines: MutableList<String>) {
        // An INVISIBLE or GONE view is skipped along with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString())
        // A Compose host holds no TextViews, so its text is read from the unmerged semantics tree.
        // Being a ViewGroup, it is still walked for child views below.
        if (view is ViewRootForTest) collectSemantics(view.semanticsOwner.unmergedRootSemanticsNode, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), lines)
    }

    private fun collectSemantics(node: SemanticsNode, lines: MutableList<String>) {
        // Text holds a list of strings while EditableText holds one, so both are read, and blank
        // entries are dropped.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) lines.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) lines.add(it.text) }
        node.children.forEach { collectSemantics(it, lines) }
    }
}
