/*
 * Focus-properties callback that sets canFocus to the inverse of disabled. Every branch of the
 * when, the else branch included, makes the same assignment, so caseId never changes the outcome.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

// Makes the element unfocusable while [disabled] is set.
class FocusPropertiesSetter(
        private val disabled: Boolean,
        private val caseId: Int
) : Function1<FocusProperties, Unit> {
    /**
     * Called with the element's FocusProperties; it writes that one field and returns.
     */
    override fun invoke(properties: FocusProperties) {
        when (caseId) {
            0 -> {
                // With disabled = true, canFocus becomes false and focus skips the element; with
                // false it stays focusable.
                properties.canFocus = !disabled
            }
            1 -> {
                properties.canFocus = !disabled
            }
            2 -> {
                properties.canFocus = !disabled
            }
            3 -> {
                properties.canFocus = !disabled
            }
            4 -> {
                properties.canFocus = !disabled
            }
            5 -> {
                properties.canFocus = !disabled
            }
            6 -> {
                properties.canFocus = !disabled
            }
            7 -> {
                properties.canFocus = !disabled
            }
            8 -> {
                properties.canFocus = !disabled
            }
            9 -> {
                properties.canFocus = !disabled
            }
            10 -> {
                properties.canFocus = !disabled
            }
            else -> {
                properties.canFocus = !disabled
            }
        }
    }
}
