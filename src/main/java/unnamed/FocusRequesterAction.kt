/*
 * Runs one of three focus actions on the shared requester, picked by kind. Kinds 0, 9, 10, 15 and
 * any unlisted kind call a() directly. The other two groups cast the argument to FocusProperties
 * and hand it the requester through b() or d().
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/** Focus callbacks sharing one [FocusRequester]; [kind] selects the action. */
class FocusRequesterAction(focusRequester: FocusRequester, kind: Int) : Function1<Any?, Any?> {

    val kind = kind
    val focusRequester = focusRequester

    /**
     * Always returns Unit. The direct-call groups ignore p1, but the two property groups throw
     * ClassCastException when p1 is not a FocusProperties.
     */
    override fun invoke(p1: Any?): Any {
        val result: Unit

        when (this.kind) {
            0, 9, 10, 15 -> {
                focusRequester.a()
                result = Unit
            }
            1, 2, 5, 8, 11, 14 -> {
                (p1 as FocusProperties).b(focusRequester)
                result = Unit
            }
            3, 4, 6, 7, 12, 13 -> {
                (p1 as FocusProperties).d(focusRequester)
                result = Unit
            }
            else -> {
                focusRequester.a()
                result = Unit
            }
        }
        return result
    }
}
