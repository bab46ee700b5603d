/*
 * Lays out the activation-code form as one centred column: a text field, a submit button and an
 * underlined link text. The caller owns all form state, including the code text, error message,
 * loading flag and both focus requesters. Edits go back through onCodeChange, and onSubmit fires
 * from both the keyboard's Done action and the button. The only local state is the button's focus
 * flag. The surface's focus listener writes it, and CodeFormCardButtonContent reads it to recolour
 * its content.
 */
package solvotor.pro.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme

import solvotor.pro.activity.ui.components.TvTextField
import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * Content of the sign-in code card, rendered inside the card's
 * [androidx.compose.foundation.layout.ColumnScope] content lambda.
 */
@Composable
internal fun CodeFormCardContent(
    code: String,
    errorMessage: String?,
    isLoading: Boolean,
    codeFocusRequester: FocusRequester,
    buttonFocusRequester: FocusRequester,
    onCodeChange: (String) -> Unit,
    onSubmit: () -> Unit,
    activity: SignInCodeActivity,
    onTextClick: () -> Unit
) {
    // ── Form body ─────────────────────────────────────────────────────
    Column(
        Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ── Code field ────────────────────────────────────────────────
        TvTextField(
            value = code,
            onValueChange = { onCodeChange(it) },
            label = "Código de Ativação",
            isError = errorMessage != null,
            errorMessage = errorMessage,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
            modifier = Modifier.fillMaxWidth(),
            focusRequester = codeFocusRequester,
            contentDescription = "Campo de texto, Código de Ativação, edição"
        )

        // spacedBy also puts 14 dp on each side of this spacer, so the field and the button end up
        // 14 + 4 + 14 = 32 dp apart.
        Spacer(Modifier.height(4.dp))

        // ── Submit button ─────────────────────────────────────────────
        val submitFocusState = remember { mutableStateOf(false) }
        // enabled is false while isLoading, so clicks are ignored during a pending submit.
        // buttonFocusRequester lets the caller move focus here. The remembered flag starts false
        // and survives recomposition, and onFocusChanged overwrites it on every focus event. A
        // focused button grows by 3%.
        TvTouchSurface(
            onClick = onSubmit,
            enabled = !isLoading,
            shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = MaterialTheme.colorScheme.primary,
                focusedContainerColor = Color.e
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(buttonFocusRequester)
                .onFocusChanged { submitFocusState.value = it.isFocused }
        ) {
            // The button content receives the state object rather than its value, so it can read
            // focus itself.
            CodeFormCardButtonContent(isLoading, submitFocusState)
        }

        // The string comes from the passed activity's resources each time this composes.
        val strLoginWithEmail = activity.getString(R.string.code_activity_text)

        // clickable comes before padding in the chain, so the 8 dp top padding is inside the
        // tappable area.
        Text(
            text           = strLoginWithEmail,
            color          = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.70f),
            fontWeight     = FontWeight.C,
            textDecoration = TextDecoration.Underline,
            style          = MaterialTheme.typography.bodyMedium,
            modifier       = Modifier
                .clickable { onTextClick() }
                .padding(top = 8.dp)
        )
    }
}
