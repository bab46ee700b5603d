package solvotor.pro.activity.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay

// Foca o campo e mostra o teclado, ignorando exceções
suspend fun focusAndShowKeyboard(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    dialogState: MutableState<Boolean>
) {
    // Does nothing unless the dialog is shown.
    if (!dialogState.value) return
    
    // Solicita o foco ao componente
    try {
        focusRequester.requestFocus()
        // The short pause lets focus settle first. If focus fails, the keyboard is not shown.
        delay(50)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    // Tenta exibir o teclado
    try {
        keyboardController?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
