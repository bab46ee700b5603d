/*
 * Serves as one shared body for many single-argument lambdas: the variant fixed at construction
 * picks a branch, which casts the untyped argument to the type it expects and returns a built
 * value. Branches build Lottie animation views, restore lazy list, grid and staggered grid states
 * and text objects from saved lists, mask regex matches, set focus and semantics properties, and
 * query text-processing activities. In the casting branches, an argument of another type throws
 * ClassCastException; no state is kept between calls.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationRangeListSaver
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import com.airbnb.lottie.LottieAnimationView
import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.ui.`ComposableSingletons$MainDashboardLayoutKt`
import kotlinx.serialization.KSerializer

/** Shared single-argument lambda bodies, selected by [variant]. */
class ComposeLambdaDispatcher(@JvmField val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val context = obj as Context
                val view = LottieAnimationView(context)
                // A repeat count of -1 makes the Lottie animation loop indefinitely, and playback
                // starts before the view is returned.
                view.repeatCount = -1
                view.setAnimation(2131886097)
                view.playAnimation()
                return view
            }
            1 -> {
                val list = obj as List<*>
                // The list holds the first visible item index at 0 and its scroll offset at 1, so
                // [12, 40] restores a grid scrolled to item 12, 40 pixels in.
                return LazyGridState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            2 -> return emptyList<Any?>()
            3 -> return -1
            4 -> return null
            5 -> {
                val list = obj as List<*>
                // Uses the same two-entry layout as variant 1, but restores a list state.
                return LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            6 -> {
                val list = obj as List<*>
                // Both entries must already be IntArrays of first visible items and their offsets;
                // a list of boxed numbers fails the cast.
                return LazyStaggeredGridState(list[0] as IntArray, list[1] as IntArray)
            }
            7 -> return Unit
            8 -> return Unit
            9 -> return Unit
            10 -> {
                val matchResult = obj as MatchResult
                // Passes the match's first capture group and a masking literal to
                // StringOutlines.concat; groupValues[1] throws if the pattern has no group.
                return StringOutlines.concat(matchResult.groupValues[1], "***:***@")
            }
            11 -> {
                val matchResult = obj as MatchResult
                // Passes a leading slash, the first capture group and a masked path literal to
                // SharedOutlines.concat in that order.
                return SharedOutlines.concat("/", matchResult.groupValues[1], "/***/***/")
            }
            12 -> {
                val matchResult = obj as MatchResult
                return StringOutlines.concat(matchResult.groupValues[1], "***")
            }
            13 -> return Unit
            14 -> {
                (obj as FocusProperties).canFocus = false
                return Unit
            }
            15 -> {
                (obj as FocusProperties).canFocus = false
                return Unit
            }
            16 -> {
                (obj as LazyListScope).items(
                    4,
                    itemContent = `ComposableSingletons$MainDashboardLayoutKt`.lazyRowItemContent
                )
                return Unit
            }
            17 -> {
                val context = obj as Context
                val view = LottieAnimationView(context)
                // Unlike variants 0 and 19, this sets no repeat count and does not start playback;
                // the animation is only fitted into the view bounds.
                view.setAnimation(2131886092)
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                return view
            }
            18 -> {
                val info = obj as ParagraphInfo
                // For a paragraph from 0 to 5 the builder holds "[0, " before the end index and
                // ')' are passed to BuilderOutlines.appendAndClose.
                return BuilderOutlines.appendAndClose(
                    StringBuilder("[").append(info.startIndex).append(", "), info.endIndex, ')'
                )
            }
            19 -> {
                val context = obj as Context
                val view = LottieAnimationView(context)
                view.setAnimation(2131886091)
                view.repeatCount = -1
                view.playAnimation()
                return view
            }
            20 -> {
                // Text-processing activities this app may launch: its own, or exported ones it has permission for.
                val context = obj as Context
                // Flags 0 adds no extra match filtering to the query.
                val queryIntentActivities: List<ResolveInfo> = context.packageManager.queryIntentActivities(
                    Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0
                )
                val arrayList = ArrayList<ResolveInfo>(queryIntentActivities.size)
                for (resolveInfo in queryIntentActivities) {
                    val str = context.packageName
                    val activityInfo = resolveInfo.activityInfo
                    // A null permission counts as granted, and 0 from checkSelfPermission is
                    // PERMISSION_GRANTED.
                    if (str == activityInfo.packageName || (activityInfo.exported &&
                            activityInfo.permission.let { it == null || context.checkSelfPermission(it) == 0 })
                    ) {
                        arrayList.add(resolveInfo)
                    }
                }
                return arrayList
            }
            21 -> {
                (obj as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                return Unit
            }
            22 -> {
                val context = obj as Context
                val cookieManager = RadioActivity.cookieManager
                val view = LottieAnimationView(context)
                // Sets up the same looping animation as variant 19.
                view.setAnimation(2131886091)
                view.repeatCount = -1
                view.playAnimation()
                return view
            }
            23 -> return true
            24 -> {
                val mutableState = obj as MutableState<*>
                // Only snapshot-backed state is accepted, because its mutation policy is reused
                // for the new state below.
                if (mutableState !is SnapshotMutableState<*>) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                var restored: Any? = null
                // A null saved value gives a state holding null, and the saver is not called.
                if (mutableState.value != null) {
                    val value = mutableState.value
                    restored = TextFieldValue.Saver.restore(value!!)
                }
                @Suppress("UNCHECKED_CAST")
                val policy = mutableState.policy as SnapshotMutationPolicy<Any?>
                // The restored state keeps the original mutation policy, so later writes are
                // compared the same way as before.
                return mutableStateOf(restored, policy)
            }
            25 -> {
                val argSerializers = obj as List<*>
                @Suppress("UNCHECKED_CAST")
                val serializer = argSerializers.first() as KSerializer<Any?>
                return SparseArraySerializer(serializer)
            }
            // Variant 26 has no body, so control reaches the final return and the argument comes
            // back unchanged.
            26 -> {
            }
            27 -> {
                val list = obj as List<*>
                val saver = SpanStyleSaver
                val first = list[0]
                // Each of the four slots is restored with SpanStyleSaver unless it is null, or is
                // false while the saver is not a NonNullValueClassSaver; for example [null, s,
                // null, null] gives TextLinkStyles(null, restored s, null, null).
                val value = if ((first == false && saver !is NonNullValueClassSaver<*, *>) || first == null) null else saver.restore(first)
                val second = list[1]
                val restore = if ((second == false && saver !is NonNullValueClassSaver<*, *>) || second == null) null else saver.restore(second)
                val third = list[2]
                val restore2 = if ((third == false && saver !is NonNullValueClassSaver<*, *>) || third == null) null else saver.restore(third)
                val fourth = list[3]
                val restore3 = if ((fourth == false && saver !is NonNullValueClassSaver<*, *>) || fourth == null) null else saver.restore(fourth)
                // The four restored styles fill the constructor's parameters in list order.
                return TextLinkStyles(value, restore, restore2, restore3)
            }
            28 -> {
                val list = obj as List<*>
                val saver = AnnotationRangeListSaver
                // Annotations come from index 1 and the text from index 0.
                val second = list[1]
                val annotations = if ((second == false && saver !is NonNullValueClassSaver<*, *>) || second == null) null else saver.restore(second)
                val first = list[0]
                var text: String? = null
                if (first != null) {
                    text = first as String
                }
                // A null text entry throws at the non-null assertion, while the annotations may be
                // null.
                return AnnotatedString(annotations, text!!)
            }
            else -> return TextDecoration(obj as Int)
        }
        return obj
    }
}
