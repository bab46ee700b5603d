package solvotor.pro.activity.ui.components

import androidx.compose.runtime.State

import kotlinx.coroutines.delay

// Repassa o texto atual após um atraso quando ele difere de [text]
internal suspend fun notifyAfterDelay(
    text: String,
    onQueryChange: (String) -> Unit,
    currentText: State<String>
) {
    // Nothing is sent when the text already matches.
    if (currentText.value == text) return

    // Atraso de 500ms
    delay(500)
    // The state is read after the wait, so edits made during the delay are sent.
    onQueryChange(currentText.value)
}
