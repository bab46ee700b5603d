/*
 * Packs many unrelated two-argument callbacks into one Function2 class, picking the body by the id
 * given at construction and casting context, p1 and p2 to the types that case expects; a wrong
 * type throws ClassCastException. The cases cover composable calls, text labels,
 * alignment-to-offset conversion, a comparator for channel groups, forwarding of snapshot change
 * sets, a coroutine context check and actions in several activities. Cases 14 and 18 walk the same
 * slot layout of a ScatterSetWrapper, and case 19 merges change sets with a compare-and-set loop.
 * Ids without their own case fall through to the Alignment conversion.
 */
package unnamed

import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectHelper_androidKt
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.NotificationsWebActivity
import solvotor.pro.activity.PlaylistActivity
import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.SingleStreamActivity
import solvotor.pro.item.ItemEpisodes

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/** Function implementations to be substituted by a class with a smaller size */
class SwitchingLambda2(
    @JvmField val context: Any?,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The filler argument is ignored; only context and id are kept.
     */
    constructor(context: Any?, @Suppress("UNUSED_PARAMETER") filler: Int, id: Int) : this(context, id)
    /**
     * Wraps a one-argument function as id 23, which calls it with p1 and drops p2; the cast throws
     * if the function is not a Lambda subclass.
     */
    constructor(function: Function1<*, *>) : this(function as Lambda<*>, 23)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val switchingFun: Any? = when (id) {
            // Returns p2 when SelectionRegistrarKt.a yields true; otherwise invoke returns null at
            // once.
            1 -> SelectionRegistrarKt.a(context as SelectionRegistrar, p2 as Long)
                .takeIf { found -> found }?.let { _ -> p2 }
                ?: return null
            2 -> {
                val manager = context as RememberManager
                // The three checks are independent, so an object matching several types goes
                // through every matching branch in turn.
                if (p2 is ComposeNodeLifecycleCallback) {
                    manager.b(p2)
                }
                if (p2 is RememberObserverHolder) {
                    manager.g(p2)
                }
                if (p2 is RecomposeScopeImpl) {
                    p2.d()
                }
                Unit
            }
            3 -> {
                // The composable cases (3, 7, 8, 11, 12, 13, 17, 22) pass p1 as the Composer plus
                // a value from RecomposeScopeImplKt.a, ignore p2 and return Unit.
                CoreTextFieldKt.d(context as TextFieldSelectionManager, p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            4 -> {
                val item = context as TextContextMenuItem
                val composer = p1 as Composer
                // The label read between composer.M with a fixed key and composer.G is this case's
                // result.
                composer.M(666084174)
                val label = item.b
                composer.G()
                label
            }
            5 -> {
                val activity = context as DetailsSeriesActivity
                // The episode argument is only type-checked; which episode plays is chosen by the
                // position in p2.
                p1 as ItemEpisodes
                val position = p2 as Int
                activity.playEpisode(position)
                Unit
            }
            6 -> {
                val activity = context as GamesTodayActivity
                val first = p1 as GamesTodayActivity.ChannelEpgGroup
                val second = p2 as GamesTodayActivity.ChannelEpgGroup
                // Comparator result: a priority channel sorts before a non-priority one (-1), the
                // reverse gives 1, and two of the same kind compare equal (0); e.g. first priority
                // and second not gives -1.
                val firstPreferred = GamesTodayActivity.isPriorityChannel(activity, first.channel.name)
                val secondPreferred = GamesTodayActivity.isPriorityChannel(activity, second.channel.name)
                if (firstPreferred && !secondPreferred) -1 else if (!firstPreferred && secondPreferred) 1 else 0
            }
            7 -> {
                (context as InfiniteTransition).a(p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            8 -> {
                LazySaveableStateHolderKt.a(context as ComposableLambdaImpl, p1 as Composer, RecomposeScopeImplKt.a(7))
                Unit
            }
            // Calls the wrapped saver, then requires every list element to be null or savable by
            // p1, failing with the element's index; a non-empty list is returned as a new
            // ArrayList and an empty one as null.
            9 -> (context as Function2<Any?, Any?, Any?>).invoke(p1 as SaverScope, p2).let { value ->
                (value as List<*>).onEachIndexed { index, item ->
                    require(item === null || p1.canBeSaved(item)) { "item at index $index can't be saved: $item" }
                }.let { v -> if (v.isNotEmpty()) ArrayList(v) else null }
            }
            10 -> {
                (context as TextDragObserver).d((p2 as Offset).a)
                Unit
            }
            11 -> {
                (context as NotificationsWebActivity).WebContent(p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            12 -> {
                (context as PlaylistActivity).drawGreeting(p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            13 -> {
                (context as RadioActivity).EmptyState(p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            14 -> (context as Recomposer).run {
                val changeList = p1 as Set<*>
                var continuation: Any? = null
                // Changes are collected only while holding c and only when the state is Idle or
                // later; a StateObjectImpl passes only if r(1) is true, while any other object
                // always passes.
                synchronized(c) {
                    if ((v.value as Recomposer.State) >= Recomposer.State.Idle) {
                        val snapshotChangeList = h
                        if (changeList is ScatterSetWrapper<*>) {
                            // Walks the occupied slots, eight metadata bytes per group
                            val scatterSet = changeList.s
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // metadata holds one long per group of eight slots; the loop runs from
                            // 0 to lastIndex, so the final entry is never scanned and fewer than
                            // two entries skip the walk.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // bitCount is 8 for every group before lastIndex and 7 at
                                        // lastIndex: for i equal to lastIndex, 0.inv() is -1 and
                                        // ushr 31 gives 1; for smaller i the difference is
                                        // negative, its inverse non-negative, giving 0.
                                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until bitCount) {
                                            // A slot counts only when the low byte of its metadata
                                            // is below 128; its element sits at index i*8+j, e.g.
                                            // group 2, byte 3 gives index 19.
                                            if ((slot and 0xffL) < 128L) {
                                                val changed = elements[(i shl 3) + j]
                                                if (changed !is StateObjectImpl || changed.r(1)) {
                                                    snapshotChangeList.d(changed)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // The shorter last group ends the scan.
                                        if (bitCount != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (changed in changeList) {
                                if (changed is StateObjectImpl && !changed.r(1)) {
                                    continue
                                }
                                snapshotChangeList.d(changed)
                            }
                        }
                        // G() is called while the lock is held; a non-null result is resumed only
                        // after the lock is released.
                        continuation = G()
                    }
                }
                if (continuation != null) {
                    (continuation as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            15 -> {
                // p1 is the count accumulated so far and p2 the current context element, compared
                // with the element that has the same key in y.
                val allowedParent = (context as SafeCollector<*>).y
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val aParent = allowedParent.get(key)
                // For the Job key, child climbs through ScopeCoroutine ancestors via the
                // ChildHandle read from JobSupport.y until it is null, equals parentJob or is not
                // a ScopeCoroutine; stopping anywhere but parentJob throws IllegalStateException.
                if (key === Job) {
                    val parentJob = aParent as Job?
                    var child = element as Job?
                    while (child !== null && child !== parentJob && child is ScopeCoroutine<*>) {
                        child = (JobSupport.y.get(child) as ChildHandle?)?.parent
                    }
                    if (child !== parentJob) {
                        error(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $child, expected child of $parentJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // The Job element adds to the count only when y holds a parent Job; a null
                    // parent that passes the check adds nothing.
                    if (parentJob !== null) {
                        count++
                    }
                } else if (element !== aParent) {
                    // Any other element that is not the very instance found in y sets the count to
                    // Int.MIN_VALUE, so later increments leave it far below zero.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            16 -> (context as Ref.LongRef).let { ref ->
                (p1 as PointerInputChange).a()
                // Stores the packed value of the Offset in p2 into the LongRef's s.
                ref.s = (p2 as Offset).a
                Unit
            }
            17 -> {
                (context as SingleStreamActivity).emptyState(p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            18 -> {
                // Hands the whole change set to the channel through l at most once, on the first
                // element that is not a StateObjectImpl or for which r(4) is true; if none
                // qualifies nothing is sent.
                val channel: SendChannel<Any?> = context as BufferedChannel<Any?>
                val changeList = p1 as Set<*>
                if (changeList is ScatterSetWrapper<*>) {
                    // Walks the occupied slots, eight metadata bytes per group
                    val scatterSet = changeList.s
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until bitCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val changed = elements[(i shl 3) + j]
                                        if (changed !is StateObjectImpl || changed.r(4)) {
                                            channel.l(changeList)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (bitCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // An empty plain set sends nothing.
                if (changeList.isEmpty()) {
                    return Unit
                }
                for (changed in changeList) {
                    if (changed is StateObjectImpl && !changed.r(4)) {
                        continue
                    }
                    channel.l(changeList)
                    return Unit
                }
                Unit
            }
            19 -> (context as SnapshotStateObserver).run {
                val changeList = p1 as Set<*>
                val pending = b
                while (true) {
                    val prev = pending.get()
                    // Pending notifications accumulate without loss: null becomes the set itself,
                    // one stored set becomes a two-element list and a list gets the new set
                    // appended; e.g. S1 then S2 then S3 gives [S1, S2, S3].
                    val merged = when (prev) {
                        null -> changeList
                        is Set<*> -> listOf(prev, changeList)
                        is List<*> -> prev + listOf(changeList)
                        else -> ComposerKt.b("Unexpected notification")
                    }
                    // The compare-and-set is retried while the stored value is still prev; once
                    // another thread replaces it, the outer loop rebuilds merged from the new
                    // value.
                    do {
                        if (pending.compareAndSet(prev, merged)) {
                            // The callback in a runs only after this thread's merged value is
                            // stored and d() returns true.
                            if (d()) {
                                a.invoke(androidx.compose.runtime.snapshots.b(this))
                            }
                            return Unit
                        }
                    } while (pending.get() === prev)
                }
            }
            20 -> {
                val classification = context as TextClassification
                val composer = p1 as Composer
                composer.M(950061013)
                // The label in a string template becomes the result; a null label gives the text
                // null.
                val label = "${classification.label}"
                composer.G()
                label
            }
            21 -> {
                val action = context as RemoteAction
                val composer = p1 as Composer
                composer.M(-1376593684)
                // action.title is a CharSequence, and its string form is the result.
                val title = action.title.toString()
                composer.G()
                title
            }
            22 -> {
                (context as TextLinkScope).a(p1 as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            25 -> {
                // Only horizontal placement: the width is the high 32 bits of the packed IntSize,
                // and the result puts alignment.a's value in the high half with zero in the low
                // half; e.g. width 100 gives x from alignment.a(0, 100, direction) and y 0.
                val alignment = context as BiasAlignment.Horizontal
                val size = p1 as IntSize
                IntOffset((alignment.a(0, (size.a shr 32).toInt(), p2 as LayoutDirection).toLong() shl 32) or (0L and 0xffffffffL))
            }
            26 -> {
                // Mirrors case 25 vertically: the height is the low 32 bits, x stays zero and
                // alignment.a's value fills the low half.
                val alignment = context as BiasAlignment.Vertical
                val size = p1 as IntSize
                IntOffset((0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL))
            }
            // Both RectF arguments are converted by RectHelper_androidKt.e and passed to b, whose
            // result is returned.
            0 -> (context as TextInclusionStrategy).b(RectHelper_androidKt.e(p1 as RectF), RectHelper_androidKt.e(p2 as RectF))
            // Cases 24 and 23 call a one-argument function with p1, ignore p2 and return Unit; 23
            // is the id the Function1 constructor picks.
            24 -> {
                (context as Function1<Any?, Any?>).invoke(p1)
                Unit
            }
            23 -> {
                ((context as Lambda<*>) as Function1<Any?, Any?>).invoke(p1)
                Unit
            }
            else -> IntOffset((context as Alignment).a(0L, (p1 as IntSize).a, p2 as LayoutDirection))
        }
        // Cases 1, 18 and 19 can return from inside their branch instead of reaching here.
        return switchingFun
    }
}
