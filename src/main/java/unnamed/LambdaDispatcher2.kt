/*
 * Routes one shared `(Any?) -> Any?` callback to one of many unrelated bodies, picked by `kind`.
 * Each body casts `target` and the argument to the types it needs. The branches cover
 * drag-and-drop permission requests, shutting down a recomposer when its effect job completes,
 * scroll deltas for a scroll state and a text field scroller, and pointer consumption. They also
 * cover serial descriptor building, creating a banner ad container, filling a lazy grid, and
 * activity callbacks. The dispatcher itself only holds the two constructor values, so any changes
 * land on `target`. Most branches return `Unit`, while the two scroll branches return the amount
 * consumed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.`TransitionKt$updateTransition$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.requireView
import androidx.compose.ui.text.input.EditCommand
import androidx.core.view.DragAndDropPermissionsCompat

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import solvotor.pro.activity.SeriesActivity
import solvotor.pro.activity.SignInCodeActivity
import solvotor.pro.activity.SingleStreamActivity
import solvotor.pro.activity.SingleStreamItemsIndexed3
import solvotor.pro.activity.SingleStreamItemsIndexed4
import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.advertising.GDPRChecker

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.TripleSerializer

/** Shared one-argument callback; [kind] selects which body runs against [target]. */
class LambdaDispatcher2(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds a kind-15 dispatcher with the measure scope as `target`.
     */
    constructor(node: TextFieldCoreModifierNode, value: Int, placeable: Placeable, measureScope: MeasureScope) :
        this(measureScope, 15)

    /**
     * Builds a kind-20 dispatcher with the mutex as `target`; 20 matches no numbered branch, so it
     * runs the final `else`.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 20)

    /**
     * A kind paired with the wrong kind of target or argument throws `ClassCastException` at the
     * casts inside its branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val event = p1 as DragAndDropEvent
            val node = target as ReceiveContentNode
            val dragEvent = event.a
            // The drag event's clip data is only read on API 24 and above; on older versions this
            // branch does nothing.
            if (Build.VERSION.SDK_INT >= 24) {
                val clipData = dragEvent.clipData
                val itemCount = clipData.itemCount
                for (i in 0 until itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    // Items without a URI, or whose scheme is not `content`, are skipped; only the
                    // first content URI triggers the permission step.
                    if (uri == null || uri.scheme != "content") continue
                    // A detached node has no view to ask, so the request is skipped, but the loop
                    // still stops at the `break` below.
                    if (node.node.isAttached) {
                        val view = node.requireView().context
                        var ctx2 = view
                        // Unwraps `ContextWrapper` layers until an `Activity` is found or the
                        // chain ends at a non-wrapper context.
                        while (ctx2 is ContextWrapper) {
                            if (ctx2 is Activity) {
                                break
                            }
                            ctx2 = ctx2.baseContext
                        }
                        val activity = ctx2 as? Activity
                        if (activity != null) {
                            // Requests drag-and-drop permissions once per event, and only when an
                            // `Activity` was found in the context chain.
                            DragAndDropPermissionsCompat.request(activity, dragEvent)
                        }
                    }
                    // Stops after the first content URI, so several content items in one drop
                    // still lead to at most one request.
                    break
                }
            }
            Unit
        }
        1 -> {
            val node = target as ControlledComposition
            node.a(p1)
            Unit
        }
        2 -> {
            val recomposer = target as Recomposer
            val unhandled = p1 as Throwable
            // Wraps the throwable that ended the effect job as the cause of a
            // `CancellationException`, which is either given to `cancel` or stored in `e`.
            val cancellation = CancellationException("Recomposer effect job completed", unhandled)
            var continuation: CancellableContinuationImpl<Unit>? = null
            // All state reads and writes happen inside this block, while the continuation taken
            // here is resumed only after the block exits, so the code it runs does not hold the
            // monitor.
            synchronized(recomposer.c) {
                val job = recomposer.d
                // With a non-null `d`, the state moves to `ShuttingDown` and `d` is either
                // cancelled or, when `s` is set, the pending `r` continuation is taken to be
                // resumed. With a null `d`, the cause is kept in `e` and the state jumps straight
                // to `ShutDown`.
                if (job != null) {
                    recomposer.v.value = Recomposer.State.ShuttingDown
                    if (!recomposer.s) {
                        job.cancel(cancellation)
                    } else {
                        continuation = recomposer.r
                    }
                    // `r` is cleared in both inner paths, so a continuation is resumed at most
                    // once by this branch.
                    recomposer.r = null
                    job.invokeOnCompletion(JobCompletionCallback(recomposer, unhandled, 3))
                } else {
                    recomposer.e = cancellation
                    recomposer.v.value = Recomposer.State.ShutDown
                }
            }
            continuation?.resumeWith(Result.success(Unit))
            Unit
        }
        3 -> {
            val textInputCmd = p1 as EditCommand
            val inputConnection = target as RecordingInputConnection
            inputConnection.b(textInputCmd)
            Unit
        }
        4 -> {
            // Adds the delta and the carried fraction `f` to the current integer value, then
            // clamps to `[0, e]`. Example: value 10, delta 2.7, f 0.4 gives 13.1. With max 100 the
            // change is 3.1, the value becomes 13 and f keeps 0.1.
            val scrollValue = p1 as Float
            val scrollingCap = scrollValue
            val scrollState = target as ScrollState
            val scrollValueState = scrollState.a as SnapshotMutableIntStateImpl
            val totalScrollValue = scrollValueState.intValue + scrollingCap + scrollState.f
            val clamped = totalScrollValue.coerceIn(
                0f,
                (scrollState.e as SnapshotMutableIntStateImpl).intValue.toFloat()
            )
            // A difference means the clamp cut the request. Example: value 98, delta 5, f 0, max
            // 100 gives total 103, clamped 100, and the change returned is 2.
            val cantScroll = totalScrollValue != clamped
            val scrollChange = clamped - scrollValueState.intValue
            val roundScrollChange = Math.round(scrollChange)
            scrollValueState.intValue = scrollValueState.intValue + roundScrollChange
            // Keeps the sub-pixel remainder so small deltas add up across calls instead of being
            // lost to rounding.
            scrollState.f = scrollChange - roundScrollChange
            // Returns the full request when nothing was clamped, otherwise only the change
            // actually applied.
            if (!cantScroll) scrollingCap else scrollChange
        }
        5 -> {
            val dragDelta = p1 as DragEvent.DragDelta
            val node = target as NestedScrollScope
            node.b(1, dragDelta.a)
            Unit
        }
        6 -> {
            val offset = p1 as Offset
            val scrollingLogic = target as ScrollingLogic
            val initialScrollDelta = offset.a
            // Wraps the float result of `e` back into an `Offset` as this callback's return value.
            Offset(scrollingLogic.e(scrollingLogic.k, initialScrollDelta, scrollingLogic.j))
        }
        7 -> {
            val change = p1 as PointerInputChange
            val down = (target as MouseSelectionObserver).c(change.c)
            // The change is consumed only when `c` returns true for its position; otherwise it
            // stays available to other handlers.
            if (down) change.consume()
            Unit
        }
        8 -> {
            val i = p1 as Int
            val node = target as SerialDescriptorImpl
            // Builds one text line for element `i` by joining entry `i` of `e` and the `g()` of
            // entry `i` of `f` with a colon.
            node.e[i] + ": " + node.f[i].g()
        }
        9 -> {
            val index = (p1 as Int)
            val node = target as SeriesActivity
            node.onIndexSelected(index)
            Unit
        }
        10 -> {
            val context = p1 as Context
            val node = target as SignInCodeActivity
            // Vertical container that is full width and wraps its height; it is returned even when
            // no ad is added.
            val container = LinearLayout(context)
            container.orientation = LinearLayout.VERTICAL
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val helper = node.helper
            val adContext = helper.context
            // The banner needs an unrestricted device, an available network, `GDPRChecker` consent
            // and three `Callback` flags matching at once; if any fails, the container stays
            // empty.
            if (!DeviceUtils.isRestrictedDevice(adContext) && NetworkUtils.isNetworkAvailable(adContext)) {
                val initializeBannerAds = true == Callback.premiumFlag &&
                        GDPRChecker(adContext).canShowAds() &&
                        true == Callback.showSubtitles &&
                        "admob" == Callback.adProvider
                if (initializeBannerAds) {
                    val extras = Bundle()
                    val adView = AdView(adContext)
                    val adRequest =
                        AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    // The ad unit id comes from `Callback.language`, and the size is fixed to
                    // `BANNER` before the view is added and loaded.
                    adView.setAdUnitId(Callback.language)
                    adView.setAdSize(AdSize.BANNER)
                    container.addView(adView)
                    adView.loadAd(adRequest)
                }
            }
            container
        }
        11 -> {
            val scope = p1 as LazyGridScope
            val node = target as SingleStreamActivity
            val categories = node.categories
            // Declares one grid item per category. The item bodies and extra data come from the
            // two `SingleStreamItems` helpers, which both capture the same list.
            scope.c(
                categories.size, null,
                SingleStreamItemsIndexed3(categories),
                ComposableLambdaImpl(-1942245546, SingleStreamItemsIndexed4(categories, node), true)
            )
            Unit
        }
        12 -> {
            val anon = p1
            val node = target as MutableScatterSet<Any?>
            val obj = anon as? StateObjectImpl
            // Only arguments that are `StateObjectImpl` get `t(4)`, but every argument, including
            // null, is passed on to the set's `d`.
            obj?.t(4)
            node.d(p1)
            Unit
        }
        13 -> {
            val node = target as Drawable
            val drawScope = p1 as DrawScope
            // Bounds are reset on every draw so the drawable follows the current size. The packed
            // long from `b()` holds two float bit patterns: the high 32 bits give the right bound
            // and the low 32 bits the bottom, each truncated to an int (100.7 becomes 100).
            val canvas = drawScope.drawContext.canvas
            node.setBounds(
                0,
                0,
                Float.fromBits((drawScope.b() shr 32).toInt()).toInt(),
                Float.fromBits((drawScope.b() and 0xffffffffL).toInt()).toInt()
            )
            node.draw(canvas.nativeCanvas)
            Unit
        }
        14 -> {
            val action = p1 as TextContextMenuBuilderScope.() -> Unit
            val node = target as TextContextMenuBuilderScope
            // Runs the builder action with the captured scope as its receiver.
            action.invoke(node)
            Unit
        }
        15 -> {
            val placementScope = p1 as Placeable.PlacementScope
            throw NullPointerException()
        }
        16 -> {
            val change = p1 as Float
            val changeAmount = change
            val scrollerPosition = target as TextFieldScrollerPosition
            // `a` is the current offset and `b` its maximum. The change is trimmed so the offset
            // stays in `[0, b]`. Example: offset 40, max 50, change 15 gives 55, trimmed to 10,
            // and the new offset is 50. A change of -50 gives -10, trimmed to -40, and the new
            // offset is 0.
            val newOffset =
                (scrollerPosition.a as SnapshotMutableFloatStateImpl).floatValue + changeAmount
            val coercedChangeAmount = (if (newOffset > (scrollerPosition.b as SnapshotMutableFloatStateImpl).floatValue) {
                (scrollerPosition.b as SnapshotMutableFloatStateImpl).floatValue - (scrollerPosition.a as SnapshotMutableFloatStateImpl).floatValue
            } else {
                if (newOffset < 0.0f) {
                    -(scrollerPosition.a as SnapshotMutableFloatStateImpl).floatValue
                } else {
                    changeAmount
                }
            })
            (scrollerPosition.a as SnapshotMutableFloatStateImpl).floatValue =
                (scrollerPosition.a as SnapshotMutableFloatStateImpl).floatValue + coercedChangeAmount
            // Returns the amount actually applied, which may be smaller than the request.
            coercedChangeAmount
        }
        17 -> {
            val disposableEffectScope = p1 as DisposableEffectScope
            val node = target as Transition<*>
            // Returns the object made by the inlined `onDispose` helper for this transition, which
            // is the result a disposable effect body must return.
            `TransitionKt$updateTransition$lambda$1$0$$inlined$onDispose$1`(node)
        }
        18 -> {
            val classSerialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
            val node = target as TripleSerializer<Any, Any, Any>
            // Elements are declared in the order first, second, third, so their indices in the
            // built descriptor are 0, 1 and 2.
            classSerialDescriptorBuilder.element(
                "first",
                node.a.descriptor
            )
            classSerialDescriptorBuilder.element(
                "second",
                node.b.descriptor
            )
            classSerialDescriptorBuilder.element("third", node.c.descriptor)
            Unit
        }
        19 -> {
            val url = p1 as String
            val node = target as WelcomeSelectionActivity
            // Either callback may be null and is then skipped. The URL is sent before the
            // selection state is set to true.
            node.onUrlSelected?.invoke(url)
            node.onSelectionStateChanged?.invoke(true)
            Unit
        }
        else -> {
            val it = p1 as Throwable?
            val node = target as MutexImpl
            // Passes null to the mutex's `c`. Kind 20 and any other unnumbered kind end up here.
            node.c(null)
            Unit
        }
    }
}
