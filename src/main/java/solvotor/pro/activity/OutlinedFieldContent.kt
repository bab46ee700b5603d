/*
 * Builds a hoisted outlined text field. The caller owns the text, receives every edit through
 * onValueChange, and is notified through onDone when the keyboard's Done action fires. The
 * placeholder parameter actually acts as an error message: when it is non-null, the field is
 * flagged as an error and the text appears as supporting text below it. The label and hint come
 * from ComposableSingletons.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme

/**
 * Needs a FocusRequester from the caller so focus can be sent into the field programmatically.
 */
@Composable
@ExperimentalTvMaterial3Api
fun AnimatedVisibilityScope.OutlinedFieldContent(
    placeholder: String? = null,
    onDone: () -> Unit,
    focusRequester: FocusRequester,
    value: String, onValueChange: (String) -> Unit
) {
    // Wraps the message in a composable lambda only when one is given. For example, placeholder =
    // "x" sets isError to true and shows "x" below the field, while null gives no error and no
    // supporting-text slot at all.
    val _placeholder = if (placeholder == null)
        null
    else
        @Composable {
            Text(placeholder)
        }
    // singleLine is false with minLines 1, so long input wraps onto more lines while
    // ImeAction.Done still fires onDone. Unfocused, the border and label are dimmed to 25% and 50%
    // primary alpha.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        isError = placeholder != null,
        value = value,
        onValueChange = onValueChange,
        label = ComposableSingletons.playlistUrlLabel,
        placeholder = ComposableSingletons.playlistUrlExampleLabel,
        leadingIcon = null,
        trailingIcon = null,
        supportingText = _placeholder,
        singleLine = false,
        minLines = 1,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        enabled = true,
        readOnly = false,
        interactionSource = null,
        shape = OutlinedTextFieldDefaults.shape,
        colors =  OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onSurface,
            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.25f),
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
        )
    )
}
