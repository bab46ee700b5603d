/*
 * Checks three PIN inputs and saves the new PIN only when none of them fails. Each failing field
 * gets a message in its own error state. This method only ever sets error states and never clears
 * them. On success it stores the PIN, shows a toast and calls `onSuccess`.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import solvotor.pro.utils.helper.SPHelper

/** Validates the PIN fields and, when all are valid, stores the new adult PIN. */
class PinSaveAction(
    val requirePin: Boolean,
    val currentPin: String?,
    val helper: SPHelper,
    val context: Context,
    val onSuccess: () -> Unit,
    val currentPinState: MutableState<String>,
    val currentPinError: MutableState<String?>,
    val newPinState: MutableState<String>,
    val newPinError: MutableState<String?>,
    val confirmPinState: MutableState<String>,
    val confirmPinError: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        var hasError = false
        // The current PIN is checked only when `requirePin` is true, and it must equal
        // `currentPin` exactly; an empty entry gets the required-field message.
        if (requirePin) {
            if (currentPinState.value!!.isEmpty()) {
                currentPinError.value = "Campo obrigat\u00f3rio"
                hasError = true
            } else if (currentPinState.value == currentPin) {
            } else {
                currentPinError.value = "PIN atual incorreto"
                hasError = true
            }
        }

        // The new PIN is rejected when it is empty or contains any space; no length or character
        // set is enforced.
        if (newPinState.value.isEmpty()) {
            newPinError.value = "Campo obrigat\u00f3rio"
            hasError = true
        } else if (newPinState.value.contains(" ")) {
            newPinError.value = "N\u00e3o pode conter espa\u00e7os"
            hasError = true
        }

        // Confirmation must be non-empty and equal the new PIN exactly.
        if (confirmPinState.value!!.isEmpty()) {
            confirmPinError.value = "Campo obrigat\u00f3rio"
            hasError = true
        } else if (confirmPinState.value != newPinState.value) {
            confirmPinError.value = "PINs n\u00e3o conferem"
            hasError = true
        }

        // All three checks run before this decision, so every bad field shows its message in a
        // single pass.
        if (!hasError) {
            val resultPin = newPinState.value
            // Stores the PIN under the key `adult_password` through `secureEditor`, then applies
            // the edit.
            helper.secureEditor.putString("adult_password", resultPin)
            helper.secureEditor.apply()
            Toast.makeText(context, "PIN salvo com sucesso", Toast.LENGTH_SHORT).show()
            // `onSuccess` runs only after the write and the toast.
            onSuccess()
        }
    }
}
