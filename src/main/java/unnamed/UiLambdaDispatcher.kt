/*
 * Maps one argument to a result chosen by caseId. The results include constant answers, identity
 * pass-through, bare type checks, duration formatting, focus and draw callbacks, Lottie view
 * factories, coroutine-context lookups and reflective access to Compose internals. The file-level
 * suppression lets the code reference Compose members that are internal to the library. Most
 * branches cast p0 to the type they expect, so an argument of another type throws
 * ClassCastException. Case 27 does no cast. The only per-call state is the counter used by case
 * 28.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.snapshots.lock
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextLayoutResult
import com.airbnb.lottie.LottieAnimationView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.util.Locale

// Small one-argument callbacks, the behaviour being selected by [caseId].
class UiLambdaDispatcher(
    private val caseId: Int,
) : Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? {
        // Local, so it restarts at 0 on every call; only case 28's loop advances it.
        var i = 0
        return when (caseId) {
            // Halves the value, e.g. 10f gives 5f.
            0 -> java.lang.Float.valueOf((p0 as Float) / 2f)
            1 -> {
                val type = p0 as PointerType
                // Answers true for every pointer type; the type itself is not inspected. Case 18
                // is identical.
                java.lang.Boolean.valueOf(true)
            }
            2 -> {
                p0 as Int
                // NaN for any Int.
                java.lang.Float.valueOf(Float.NaN)
            }
            3 -> {
                val annotation = p0 as AnnotatedString.Annotation
                // Keeps every annotation except paragraph styles; a ParagraphStyle gives false.
                java.lang.Boolean.valueOf(annotation !is ParagraphStyle)
            }
            4 -> {
                val that = p0 as Int
                // Returns the Int unchanged; case 8 does the same for a Long.
                that
            }
            5 -> {
                p0 as String
                // Only checks that the argument is a String and yields Unit. Cases 7, 17, 21 and
                // else do the same for their own types.
                Unit
            }
            6 -> {
                // The library's default resolver object, built on the context's resolver.
                Class.forName("androidx.compose.foundation.text.BasicSecureTextField_androidKt\$DefaultContentResolverForSecureTextField\$1\$1")
                    .getDeclaredConstructor(android.content.ContentResolver::class.java).apply { isAccessible = true }
                    .newInstance((p0 as Context).contentResolver)
            }
            7 -> {
                val result = p0 as TextLayoutResult
                Unit
            }
            8 -> {
                val that = p0 as Long
                that
            }
            // Draws the node's own content with nothing added; case 11 is identical.
            9 -> Unit.also { (p0 as ContentDrawScope).drawContent() }
            10 -> {
                val scope = p0 as CompositionLocalAccessorScope
                val context = with(scope) { LocalContext.currentValue }
                // TV devices get the alternative bring-into-view behaviour
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    val definition = BringIntoViewSpec.DefaultBringIntoViewSpec
                    definition
                } else {
                    PivotBringIntoViewSpec
                }
            }
            11 -> Unit.also { (p0 as ContentDrawScope).drawContent() }
            12 -> {
                p0 as Offset
                throw NullPointerException()
            }
            13 -> {
                val initializer = p0 as Context
                // Builds a view that plays the animation resource in an endless loop, since
                // repeatCount -1 means infinite in Lottie. Cases 14 and 15 load the same resource
                // as each other.
                LottieAnimationView(initializer).also {
                    it.setAnimation(2131886081)
                    it.repeatCount = -1
                    it.playAnimation()
                }
            }
            14 -> {
                val initializer = p0 as Context
                LottieAnimationView(initializer).also {
                    it.setAnimation(2131886098)
                    it.repeatCount = -1
                    it.playAnimation()
                }
            }
            15 -> {
                val initializer = p0 as Context
                LottieAnimationView(initializer).also {
                    it.setAnimation(2131886098)
                    it.repeatCount = -1
                    it.playAnimation()
                }
            }
            // Yields the element itself when it is a CoroutineDispatcher, otherwise null; case 22
            // does the same for ExecutorCoroutineDispatcher.
            16 -> ((p0 as CoroutineContext.Element) as? CoroutineDispatcher)
            17 -> {
                val it = p0 as Offset
                Unit
            }
            18 -> {
                val type = p0 as PointerType
                java.lang.Boolean.valueOf(true)
            }
            // Cases 19 and 20 differ only in the prefix handed to StringUtils.withPrefix.
            19 -> StringUtils.withPrefix(p0 as Int, "landscape_appending_")
            20 -> StringUtils.withPrefix(p0 as Int, "portrait_appending_")
            21 -> {
                p0 as String
                Unit
            }
            22 -> ((p0 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher)
            23 -> {
                val durationMs = p0 as Long
                // Zero and negative durations both give "0:00".
                if (durationMs <= 0L) {
                    "0:00"
                } else {
                    val totalSeconds = durationMs / 1000
                    val seconds = totalSeconds % 60
                    // Minutes wrap at 60 because the hours are shown separately, e.g. 3725000 ms
                    // gives 3725 s, which is hours 1, minutes 2, seconds 5 and formats as
                    // "1:02:05".
                    val minutes = (totalSeconds / 60) % 60
                    val hours = totalSeconds / 3600
                    if (hours > 0) {
                        String.format(Locale.getDefault(),
                            "%d:%02d:%02d",
                            hours,
                            minutes,
                            seconds)
                    } else {
                        // Under an hour only minutes and seconds appear, with minutes unpadded,
                        // e.g. 65000 ms gives "1:05".
                        String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                    }
                }
            }
            24 -> {
                (p0 as FocusProperties).canFocus = false
                Unit
            }
            25 -> {
                (p0 as FocusProperties).canFocus = false
                Unit
            }
            26 -> {
                p0 as Int
                // Constant -20 for any Int.
                java.lang.Integer.valueOf(-20)
            }
            // Constant 300L; the argument is neither cast nor read.
            27 -> java.lang.Long.valueOf(300L)
            28 -> {
                // Notify every registered listener while holding the snapshot lock
                synchronized(lock) {
                    // Reads the observer list reflectively; its size is taken once before the
                    // loop.
                    val listeners = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers").apply { isAccessible = true }.get(null) as List<*>
                    val listenerCount = listeners.size
                    while (i < listenerCount) {
                        @Suppress("UNCHECKED_CAST")
                        val it = listeners[i] as Function1<Any?, Any?>
                        // Each observer receives p0, in list order.
                        it.invoke(p0)
                        ++i
                    }
                }

                Unit
            }
            else -> {
                // Checks that p0 is a PlacementScope and places nothing.
                val scope = p0 as Placeable.PlacementScope
                Unit
            }
        }
    }
}
