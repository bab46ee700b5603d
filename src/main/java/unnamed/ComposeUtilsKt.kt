/*
 * Groups small stateless helpers for string and StringBuilder concatenation, hash-combining steps,
 * ViewModel factory calls, path appends and resource closing. Each result depends only on the
 * arguments given.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Velocity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass

/**
 * Returns the builder rather than a String so callers can keep appending; e.g.
 * ("a","b","c","d","e") holds "abcde".
 */
fun concatenateFiveStrings(p1: String, p2: String, p3: String, p4: String, p5: String): StringBuilder {
    return StringBuilder(p1)
        .append(p2)
        .append(p3)
        .append(p4)
        .append(p5)
}

fun appendColor(color: Long, text: String, sb: StringBuilder) {
    sb.append(Color.j(color)).append(text)
}

/**
 * Closes res through AutoCloseable.close, and any exception thrown by close reaches the caller.
 */
fun closeResource(res: AutoCloseable) {
    if (res is AutoCloseable) {
        res.close()
    } else if (res is ExecutorService) {
        ApiCompat.Impl.shutdownAndAwaitExecutor(res)
    } else if (res is TypedArray) {
        res.recycle()
    } else if (res is MediaMetadataRetriever) {
        res.release()
    } else if (res is MediaDrm) {
        res.release()
    } else if (res is DrmManagerClient) {
        res.release()
    } else if (res is ContentProviderClient) {
        res.release()
    } else {
        throw IllegalArgumentException()
    }
}

fun discardBuffer(b: ByteBuffer) {
    throw NullPointerException()
}

/**
 * Fill is passed as true, so the child takes its whole weighted share. Compose requires weight to
 * be greater than zero and throws IllegalArgumentException otherwise.
 */
fun weightModifier(scope: RowScope, modifier: Modifier, weight: Float): Modifier {
    return with(scope) { modifier.weight(weight, true) }
}

/**
 * Calls the one-argument Factory.create, so factory must override that overload; the lifecycle
 * library's default implementation throws UnsupportedOperationException.
 */
fun <T : ViewModel> createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T {
    return factory.create(modelClass)
}

/**
 * Converts the KClass to its Java class and forwards extras through the two-argument create
 * overload.
 */
fun <T : ViewModel> createViewModelFromKClass(factory: ViewModelProvider.Factory, modelClass: KClass<T>, extras: CreationExtras): T {
    return factory.create(modelClass.java, extras)
}

/**
 * Always throws UnsupportedOperationException, so it never returns normally.
 */
fun createUnsupported(modelClass: Class<*>) {
    throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
}

/**
 * Multiplies the sum of the two values by 1,000,000 as a Long; e.g. d() = 300 and b() = 100 give
 * 400,000,000.
 */
fun durationNanos(v: VectorizedDurationBasedAnimationSpec): Long {
    return 1000000L * (v.d() + v.b())
}

fun zeroVelocity(): Velocity {
    return Velocity.Zero
}

fun emptyVelocity(): Velocity {
    return Velocity.Zero
}

/**
 * Appends path at zero offset onto this path's internal platform path. asAndroidPath throws
 * UnsupportedOperationException if path is not an AndroidPath.
 */
fun AndroidPath.addPathTo(path: Path) {
    val raw = path.asAndroidPath()
    internalPath.addPath(raw, 0f, 0f)
}

fun addRectPath(path: Path, rect: Rect) {
    path.i(rect)
}

fun addRoundRectPath(path: Path, rect: RoundRect) {
    path.l(rect)
}

/**
 * Performs one hash-combining step: adds the style's hash to the running value, then multiplies.
 * E.g. a running value of 0, a hash of 7 and a multiplier of 31 give 217. Int overflow wraps
 * silently.
 */
fun Int.hashTextStyle(p2: Int, style: TextStyle): Int {
    return (style.hashCode() + this) * p2
}

fun Int.hashString(p2: Int, str: String): Int {
    return (str.hashCode() + this) * p2
}

/**
 * Unlike the two helpers above, the shape is the receiver here and p2 is the running value: (hash
 * + p2) * p3.
 */
fun Shape.hashShape(p2: Int, p3: Int): Int {
    return (hashCode() + p2) * p3
}

fun unsupportedLong(): Long {
    throw NullPointerException()
}

/**
 * The order is prefix, p1, suffix, p2; e.g. (3, 4, "a", "b") gives "a3b4".
 */
fun concatWithInts(p1: Int, p2: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix)
        .append(p1)
        .append(suffix)
        .append(p2)
        .toString()
}

/**
 * Example: (3, 4, "[", ",", "]") gives "[3,4]".
 */
fun concatWithTwoInts(p1: Int, p2: Int, prefix: String, mid: String, suffix: String): String {
    return StringBuilder(prefix)
        .append(p1)
        .append(mid)
        .append(p2)
        .append(suffix)
        .toString()
}

fun concatWithInt(p1: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix)
        .append(p1)
        .append(suffix)
        .toString()
}

fun appendChar(str: String, c: Char): String {
    return StringBuilder(str)
        .append(c)
        .toString()
}

fun concatTwo(p1: String, p2: String): String {
    return p1 + p2
}

fun concatFour(p1: String, p2: String, p3: String, p4: String): String {
    return p1 + p2 + p3 + p4
}

/**
 * Mutates sb and returns its whole contents, including anything it held before this call.
 */
fun appendCharAndGet(sb: StringBuilder, str: String, c: Char): String {
    sb.append(str).append(c)
    return sb.toString()
}

fun appendThreeAndGet(sb: StringBuilder, p1: String, p2: String, p3: String): String {
    sb.append(p1).append(p2).append(p3)
    return sb.toString()
}

fun appendFourAndGet(sb: StringBuilder, p1: String, p2: String, p3: String, p4: String): String {
    sb.append(p1).append(p2).append(p3).append(p4)
    return sb.toString()
}

/**
 * Same layout as concatWithTwoInts, but returns the builder for further appends.
 */
fun buildMixed(p1: Int, p2: Int, prefix: String, mid: String, suffix: String): StringBuilder {
    return StringBuilder(prefix)
        .append(p1)
        .append(mid)
        .append(p2)
        .append(suffix)
}

fun buildIntString(p1: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix)
        .append(p1)
        .append(suffix)
}

fun buildLongString(p1: Long, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix)
        .append(p1)
        .append(suffix)
}

fun buildTwoStrings(p1: String, p2: String): StringBuilder {
    return StringBuilder()
        .append(p1)
        .append(p2)
}
