/*
 * Runs one of several unrelated deferred actions, picked by kind each time invoke() is called,
 * with its inputs fixed at construction in three untyped slots. Each branch casts first, variable
 * and second to the types it needs and acts on them. It returns Unit, except kind 2, which returns
 * node.s.A0's result or null, and kind 7, which returns a ComposeStackTrace. Nothing is kept
 * between calls, and every state it changes lives in the objects passed in.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.runtime.tooling.a
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.NotificationsActivity
import solvotor.pro.activity.SignInActivity
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper
import solvotor.pro.utils.helper.SPHelper
import kotlin.math.abs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * What first, variable and second must hold depends on kind, and a value of the wrong type fails
 * at the cast inside invoke(). Every kind other than 0 to 7 takes the link branch.
 */
class ActionRunner(
    private val first: Any?,
    private val variable: Any?,
    private val second: Any?,
    private val kind: Int
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> { // AwaiterQueue
                val num = this.second as Ref.IntRef
                (this.first as AwaiterQueue.Awaiter).a()
                val join = this.variable as AwaiterQueue
                val atomic = join.c
                val expected = num.element
                // decrement the counter only while bits 27..30 still hold the captured value
                var current: Int
                // The loop retries whenever another thread changed the value between get and
                // compareAndSet, so no decrement is lost. When the bits don't match, the same
                // value is written back and the loop ends. Example: with expected 3, (3 shl 27) +
                // 5 becomes (3 shl 27) + 4, while with expected 2 it is left as is.
                do {
                    current = atomic.get()
                } while (!atomic.compareAndSet(current, if (((current ushr 27) and 0xf) == expected) current - 1 else current))
                return Unit
            }
            1 -> { // DynamicUIHelper
                DynamicUIHelper.handleRedirect(this.first as Context, this.variable as SelectPageItem, this.second as Function1<Any, Any>)
                return Unit
            }
            2 -> { // BringIntoView
                val node = this.first as BringIntoViewResponderNode
                val rect = BringIntoViewResponderNode.m1(node, this.variable as NodeCoordinator, this.second as Function0<Any>)
                return if (rect != null) node.s.A0(rect) else null
            }
            3 -> { // ContentInViewNode
                val node = this.first as ContentInViewNode
                val animationState = this.variable as UpdatableAnimationState
                val spec = this.second as BringIntoViewSpec
                val queue = node.C
                // Requests are taken from the end of the queue, at index z - 1. One whose rect is
                // null, or whose rect passes n1, is removed and resumed with Unit. The first
                // non-null rect that fails n1 stops the loop and stays queued, along with every
                // request before it.
                while (true) {
                    if (!(queue.a.z != 0)) break
                    val rect = (((queue.a.s[queue.a.z - 1] as ContentInViewNode.Request)).a.invoke()) as Rect?
                    if (rect != null) {
                        if (!ContentInViewNode.n1(node, rect, 0L, 0L, 3)) {
                            break
                        }
                    }
                    val continuation = queue.a.n(queue.a.z - 1)
                    (continuation as ContentInViewNode.Request).b.resumeWith(Result.success(Unit))
                }
                if (node.D) {
                    val rect = node.B.invoke() as Rect?
                    if (rect != null) {
                        // D is cleared only when B gives a non-null rect that passes n1.
                        if (ContentInViewNode.n1(node, rect, 0L, 0L, 3)) {
                            node.D = false
                        }
                    }
                }
                animationState.e = ContentInViewNode.m1(node, spec, 0L)
                return Unit
            }
            4 -> { // ExoPlayerLive swipe gesture
                val activity = this.first as ExoPlayerLiveActivity
                val firstDrag = this.variable as MutableState<Float>
                val secondDrag = this.second as MutableState<Float>
                // The drag with the larger absolute value decides, and the second drag decides on
                // a tie. A value below -100 switches with true, above 100 with false, and anything
                // in between does nothing. Example: -150 and 40 calls switchChannel(activity,
                // true).
                if (abs(firstDrag.value) > abs(secondDrag.value)) {
                    if (firstDrag.value < -100f) {
                        ExoPlayerLiveActivity.switchChannel(activity, true)
                    } else if (firstDrag.value > 100f) {
                        ExoPlayerLiveActivity.switchChannel(activity, false)
                    }
                } else {
                    if (secondDrag.value < -100f) {
                        ExoPlayerLiveActivity.switchChannel(activity, true)
                    } else if (secondDrag.value > 100f) {
                        ExoPlayerLiveActivity.switchChannel(activity, false)
                    }
                }
                return Unit
            }
            5 -> { // cancel the running job and deliver the pending value
                val job2 = this.first as MutableState<Job?>
                val job: Job? = job2.value
                if (job != null) {
                    job.a(null)
                }
                val pendingState = this.variable as MutableState<Float?>
                val pendingValue = pendingState.value
                // The pending value reaches the callback only if it is non-null, and it is cleared
                // either way, so a repeat call delivers nothing until a new value is set.
                if (pendingValue != null) {
                    (this.second as Function1<Float, Any>).invoke(pendingValue)
                }
                pendingState.value = null
                return Unit
            }
            6 -> { // reset the unread notification count and open NotificationsActivity
                val storage = this.first as SPHelper
                val block = this.variable as Function1<Int, Any>
                val context = this.second as Context
                val editor = storage.editor
                // maxOf(0, 0) is always 0, so the count is reset to zero before the callback also
                // gets 0 and the activity starts.
                editor.putInt("unread_notifications_count", maxOf(0, 0))
                editor.apply()
                block.invoke(0)
                context.startActivity(Intent(context, NotificationsActivity::class.java))
                return Unit
            }
            7 -> { // composition stack trace
                val anchor = this.first as Anchor?
                val writer = this.variable as SlotWriter
                val errorContext = this.second as OperationErrorContext
                if (anchor != null) {
                    writer.a(writer.c(anchor) - writer.t)
                }
                val compositionTraceFrames = a(writer, null, writer.t, null)
                val frameKey = compositionTraceFrames.firstOrNull()?.c
                var composeStackTrace = errorContext.f(frameKey)
                // Only the trace's first frame is rebuilt, keeping its a and b but taking the
                // composition frame's key. Example: frames [F] keyed k and trace [T1, T2] give [F,
                // T1 with k, T2]. With no frames the key is null and the trace is kept as is.
                if (frameKey != null && composeStackTrace.isNotEmpty()) {
                    val composeStackFrame1 = composeStackTrace.first()
                    val drop = composeStackTrace.drop(1)
                    composeStackTrace = listOf(ComposeStackTraceFrame(composeStackFrame1.a, composeStackFrame1.b, frameKey)) + drop
                }
                return ComposeStackTrace(compositionTraceFrames + composeStackTrace)
            }
            else -> { // open the link
                val base = this.first as String
                val path = this.variable as String
                val context = this.second as Context
                val num = SignInActivity.DEFAULT_INDEX
                try {
                    // base and path are joined with nothing between them. If startActivity throws,
                    // for example ActivityNotFoundException when no app handles VIEW, the error is
                    // printed and Unit is still returned.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(base + path)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }
}
