/*
 * Holds the inputs of a server URL text field and draws it through Content, which runs inside an
 * animated visibility scope so the field can be shown and hidden with animation. The caller keeps
 * all state: typed text goes out through onValueChange and only appears once it comes back as
 * value.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import solvotor.pro.activity.ui.components.TvTextField

class UrlTextFieldContent(
    private val focusRequester: FocusRequester,
    private val errorText: String?,
    private val value: String?,
    private val onImeAction: () -> Unit,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The Done key calls onImeAction.
        TvTextField(
            value = value,
            onValueChange = onValueChange,
            label = "URL do Servidor",
            placeholder = "http://exemplo.com:80",
            isError = errorText != null,
            errorText = errorText,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onImeAction() }),
            modifier = Modifier.fillMaxWidth(),
            focusRequester = focusRequester,
            contentDescription = "Campo de texto, URL do Servidor, edição"
        )
    }
}
