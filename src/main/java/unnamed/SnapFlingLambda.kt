/*
 * Per-frame callbacks for snap animations, plus a builder for list content. Kinds 0 and 1 run on
 * each AnimationScope frame. Each frame passes along only the change in the animated value since
 * the last frame, and the running total lives in the shared FloatRef. The remaining kind adds one
 * lazy-list item per entry of a list, and its item content gets the target, the FocusRequester and
 * the callback. The first constructor serves kinds 0 and 1, and the second always builds the list
 * kind.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester

import solvotor.pro.activity.ui.screens.`SpeedPanelOverlayKt$SpeedPanelOverlay$3$3$invoke$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.ui.screens.`SpeedPanelOverlayKt$SpeedPanelOverlay$3$3$invoke$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$3`

import java.util.concurrent.CancellationException

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class SnapFlingLambda : Function1<Any?, Any?> {
    @JvmField val kind: Int
    /**
     * In kinds 0 and 1, the animated value is compared with this target. In the list kind, it is
     * handed to the item content.
     */
    @JvmField val target: Float
    /**
     * Holds a Ref.FloatRef for kinds 0 and 1 and a List for the list kind, so each branch casts it
     * to match.
     */
    @JvmField val data: Any?
    @JvmField val extra: Any?
    @JvmField val callback: Function1<Any?, Unit>

    constructor(target: Float, ref: Ref.FloatRef, scope: ScrollScope, callback: Function1<Any?, Unit>, kind: Int) {
        this.kind = kind
        this.target = target
        // The FloatRef is stored as the same object the caller passed. Updates made here persist
        // across frames and are visible to the caller.
        data = ref
        extra = scope
        this.callback = callback
    }

    override fun invoke(p1: Any?): Any? {
        val lambdaRef = callback
        return when (kind) {
            0 -> {
                val ref = data as Ref.FloatRef
                val fromValue = extra as ScrollScope

                val anim = p1 as AnimationScope<*, *>
                val valueState = anim.e as SnapshotMutableStateImpl<*>
                // Below the target's magnitude, the difference between the value and ref.element
                // goes to `c`, and ref then takes the value. For example, ref 10 and value 14 pass
                // 4, and ref becomes 14.
                if (Math.abs((valueState.value as Number).toFloat()) >= Math.abs(target)) {
                    // Once |value| reaches |target|, the result of `d` replaces the raw value, and
                    // `a` is called before ref is updated.
                    val snapDelta = SnapFlingBehaviorKt.d((valueState.value as Number).toFloat(), target)
                    SnapFlingBehaviorKt.c(
                        anim,
                        fromValue,
                        lambdaRef,
                        snapDelta - ref.element,
                    )
                    anim.a()
                    ref.element = snapDelta
                } else {
                    SnapFlingBehaviorKt.c(
                        anim,
                        fromValue,
                        lambdaRef,
                        (valueState.value as Number).toFloat() - ref.element,
                    )
                    ref.element = (valueState.value as Number).toFloat()
                }
                Unit
            }
            1 -> {
                val ref = data as Ref.FloatRef
                val fromValue = extra as ScrollScope
                val anim = p1 as AnimationScope<*, *>
                val snapTarget =
                    SnapFlingBehaviorKt.d(
                        ((anim.e as SnapshotMutableStateImpl<*>).value as Number).toFloat(),
                        target,
                    )
                // For example, snapTarget 30 with ref 25 gives a delta of 5.
                val delta = snapTarget - ref.element
                val otherOffsetUsed = try {
                    fromValue.scrollBy(delta)
                } catch (e: CancellationException) {
                    anim.a()
                    0f
                }
                lambdaRef.invoke(otherOffsetUsed)

                // `a` is called when the consumed amount differs from the delta by more than 0.5,
                // or when `d`'s result no longer equals the current value. For example, a delta of
                // 5 with 3 consumed differs by 2.
                if (Math.abs(delta - otherOffsetUsed) > 0.5f ||
                    snapTarget != ((anim.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                ) {
                    anim.a()
                }

                // Only what scrollBy reported is added, so a partial scroll is not counted as
                // fully applied.
                ref.element += otherOffsetUsed
                Unit
            }
            else -> {
                val list = data as List<*>
                val focusRequester = extra as FocusRequester

                val lazyListScope = p1 as LazyListScope
                // One item is added per list element, with no key function.
                val itemCount = list.size
                val inlined = `SpeedPanelOverlayKt$SpeedPanelOverlay$3$3$invoke$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$2`(
                    list,
                )
                val inlined2 = `SpeedPanelOverlayKt$SpeedPanelOverlay$3$3$invoke$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$3`(
                    list,
                    target,
                    focusRequester,
                    lambdaRef,
                )
                lazyListScope.a(
                    itemCount,
                    null,
                    inlined,
                    ComposableLambdaImpl(
                        2039820996,
                        inlined2,
                        true,
                    ),
                )
                Unit
            }
        }
    }

    constructor(list: List<*>, target: Float, focusRequester: FocusRequester, callback: Function1<Any?, Unit>) {
        // This constructor always produces the list-building kind.
        kind = 2
        data = list
        this.target = target
        extra = focusRequester
        this.callback = callback
    }
}
