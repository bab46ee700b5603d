@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.ui.text.TextLayoutResult

/** Checks on a [TextLinkScope], selected by [caseIndex]. */
class TextLinkScopeCheck(
    val scope: TextLinkScope?,
    val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Cases 0 and 1 give false for a null scope instead of reaching the non-null assertion
            // in case 2.
            0 -> scope?.let { TextLinkScopeCheck(it, 2).invoke() as Boolean } ?: false
            1 -> scope?.let { TextLinkScopeCheck(it, 2).invoke() as Boolean } ?: false
            else -> {
                // whether the laid-out text is still the scope's current text
                scope!!.text == scope.textLayoutResult?.layoutInput?.text
            }
        }
    }
}
