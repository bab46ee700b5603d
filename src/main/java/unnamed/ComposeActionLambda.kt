/*
 * Packs several Compose callbacks into one Function1 class, where the variant fixed at
 * construction decides how primary, secondary and flag are cast and used when invoke runs. Variant
 * 0 calls a() on one of two focus requesters, picked by flag. Variant 1 passes the list size and
 * two item lambdas to a lazy grid scope. Every other variant registers two accessibility actions
 * on a semantics receiver, built from a pager state and a coroutine scope. Each branch returns
 * Unit, and a value of the wrong type fails at its cast with ClassCastException.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.ItemsDefault4
import solvotor.pro.activity.ItemsDefault5

import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several actions on its argument, selected by [variant].
 */
class ComposeActionLambda(
  @JvmField val variant: Int,
  @JvmField val primary: Any?,
  @JvmField val secondary: Any?,
  @JvmField val flag: Boolean
) : Function1<Any?, Any?> {

  /**
   * Fixes variant 1, so the list goes in primary and the activity in secondary, which is the order
   * the variant 1 branch casts them in.
   */
  constructor(list: List<*>, activity: GamesTodayActivity, flag: Boolean) : this(1, list, activity, flag)

  override fun invoke(arg: Any?): Any? {
    when (variant) {
      0 -> {
        val firstRequester = primary as FocusRequester
        val secondRequester = secondary as FocusRequester
        FocusRequester.b
        // Only one requester is used per call: the first when flag is true, the second when it is
        // false.
        if (flag) {
          firstRequester.a()
        } else {
          secondRequester.a()
        }
        return Unit
      }
      1 -> {
        val list = primary as List<*>
        val activity = secondary as GamesTodayActivity
        // The argument must be a LazyGridScope here; any other value throws ClassCastException.
        val scope = arg as LazyGridScope
        // The count is read once per call, so the grid gets the size the list has when invoke
        // runs.
        val size = list.size
        val itemLambda = ItemsDefault4(list)
        val contentLambda = ItemsDefault5(list, activity, flag)
        scope.c(size, null, itemLambda, ComposableLambdaImpl(-1117249557, contentLambda, true))
        return Unit
      }
      else -> {
        // This branch handles every variant other than 0 and 1, so an unknown variant is treated
        // as the pager case and must supply a PagerState and a CoroutineScope.
        val state = primary as PagerState
        val scope = secondary as CoroutineScope
        val receiver = arg as SemanticsPropertyReceiver
        // Registers two accessibility actions backed by the pager state
        if (flag) {
          val firstAction = androidx.compose.foundation.pager.e(0, state, scope)
          SemanticsPropertiesKt.a
          receiver.set(SemanticsActions.y, AccessibilityAction(null, firstAction))
          val secondAction = androidx.compose.foundation.pager.e(1, state, scope)
          receiver.set(SemanticsActions.A, AccessibilityAction(null, secondAction))
        } else {
          val firstAction = androidx.compose.foundation.pager.e(2, state, scope)
          SemanticsPropertiesKt.a
          receiver.set(SemanticsActions.z, AccessibilityAction(null, firstAction))
          val secondAction = androidx.compose.foundation.pager.e(3, state, scope)
          receiver.set(SemanticsActions.B, AccessibilityAction(null, secondAction))
        }
        return Unit
      }
    }
  }
}
