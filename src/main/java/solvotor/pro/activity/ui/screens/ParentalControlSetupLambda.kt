/*
 * Draws a modal dialog over a dimmed full-screen scrim for creating or changing a parental-control
 * PIN. The caller owns all field text and error messages as MutableState objects. The dialog shows
 * them, writes typed text back, and clears a field's error on each edit. The save button's onClick
 * is a PinSaveAction built from those same states plus prefsHelper, context, pinKey and onDismiss.
 * Cancel and a tap on the scrim call onDismiss directly. The caller's focusRequester is attached
 * to exactly one field: the current-PIN field when hasExistingPin is true, otherwise the new-PIN
 * field, so a focus request from the caller lands on the first visible input.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.utils.helper.SPHelper
import unnamed.PinSaveAction

/**
 * Each error state uses null to mean "no error"; any non-null string is shown under its field and
 * turns the field's outline red. hasExistingPin decides whether the current-PIN field exists at
 * all and which field owns focusRequester. pinKey is not read here and is only forwarded to
 * PinSaveAction.
 */
@Composable
internal fun ParentalControlSetupLambda(
    onDismiss: () -> Unit,
    hasExistingPin: Boolean,
    focusRequester: FocusRequester,
    oldPinState: MutableState<String>,
    oldPinErrorState: MutableState<String?>,
    newPinState: MutableState<String>,
    newPinErrorState: MutableState<String?>,
    confirmPinState: MutableState<String>,
    confirmPinErrorState: MutableState<String?>,
    prefsHelper: SPHelper,
    context: Context,
    pinKey: String
) {
    // Full-screen scrim of 60% black; a click that reaches it, anywhere around the card, dismisses
    // the dialog through onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color.Black.copy(alpha = 0.6f),
                RectangleShape
            )
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // The card is 360dp wide and as tall as its content. The clip comes before the background
        // so the rectangular fill is cut to the 16dp rounded corners. The padding comes after
        // both, so the 24dp inset sits inside the coloured area.
        Box(
            modifier = Modifier
                .width(360.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF0F121F), RectangleShape)
                .clickable(enabled = false, onClick = {})
                .padding(24.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Configurar Controle Parental",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )

                // The current-PIN field is composed only when a PIN already exists, and in that
                // case it is the field that takes focusRequester.
                if (hasExistingPin) {
                    // Typed text is stored as is. KeyboardType.Number only asks for a numeric
                    // keyboard, so length and characters are not restricted here. Any edit also
                    // sets the error to null, so the red state disappears on the first keystroke
                    // after a failed save.
                    OutlinedTextField(
                        value = oldPinState.value,
                        onValueChange = { oldPinState.value = it; oldPinErrorState.value = null },
                        label = { Text(text = stringResource(id = R.string.current_pin)) },
                        visualTransformation = PasswordVisualTransformation(),
                        isError = oldPinErrorState.value != null,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.onSurface,
                            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                            focusedBorderColor = MaterialTheme.colorScheme.primary,
                            unfocusedBorderColor = MaterialTheme.colorScheme.onSurface.copy(
                                alpha = 0.5f
                            )
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                    )
                    // The message is shown only while the error is non-null; the `?: ""` only
                    // satisfies the nullable type. It is aligned to the start even though the
                    // column centres its children.
                    if (oldPinErrorState.value != null) {
                        Text(
                            text = oldPinErrorState.value ?: "",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.align(Alignment.Start)
                        )
                    }
                }

                // When no PIN exists this is the first input, so it takes focusRequester. When a
                // PIN exists, the then() adds the empty Modifier and the requester stays on the
                // current-PIN field.
                OutlinedTextField(
                    value = newPinState.value,
                    onValueChange = { newPinState.value = it; newPinErrorState.value = null },
                    label = { Text(text = stringResource(id = R.string.new_pin)) },
                    visualTransformation = PasswordVisualTransformation(),
                    isError = newPinErrorState.value != null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onSurface,
                        unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.5f
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (!hasExistingPin) Modifier.focusRequester(
                                focusRequester
                            ) else Modifier
                        )
                )
                // Same pattern as the current-PIN error: the line appears only while
                // newPinErrorState holds text.
                if (newPinErrorState.value != null) {
                    Text(
                        text = newPinErrorState.value ?: "",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.align(Alignment.Start)
                    )
                }

                // The confirmation field never takes focusRequester; it is reached by moving focus
                // from the fields above.
                OutlinedTextField(
                    value = confirmPinState.value,
                    onValueChange = {
                        confirmPinState.value = it; confirmPinErrorState.value = null
                    },
                    label = { Text(text = stringResource(id = R.string.confirm_pin)) },
                    visualTransformation = PasswordVisualTransformation(),
                    isError = confirmPinErrorState.value != null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onSurface,
                        unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.5f
                        )
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                // Shown only while confirmPinErrorState is non-null; editing the confirmation
                // field clears it.
                if (confirmPinErrorState.value != null) {
                    Text(
                        text = confirmPinErrorState.value ?: "",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.align(Alignment.Start)
                    )
                }

                // Action buttons with TV focus styles and borders
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Holds whether the cancel button currently has focus. onFocusChanged writes
                    // it, and the button label reads it to switch its text to white.
                    val clearFocus = remember { mutableStateOf(false) }

                    // Cancel calls onDismiss and writes nothing. Text typed into the states stays
                    // there unless the caller resets it.
                    TvTouchSurface(
                        onClick = onDismiss,
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(44.dp)
                            .onFocusChanged { clearFocus.value = it.isFocused },
                        shape = RoundedCornerShape(8.dp),
                        backgroundColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
                        contentColor = MaterialTheme.colorScheme.onSurface,
                        focusContentColor = Color.White,
                        focusBorderColor = MaterialTheme.colorScheme.primary,
                        borderWidth = 1.dp,
                        focusBorderWidth = 2.dp,
                        content = { ParentalControlHighlightLambda(local = clearFocus) }
                    )

                    // Same focus-tracking pattern for the save button, read by its label.
                    val saveFocus = remember { mutableStateOf(false) }

                    TvTouchSurface(
                        onClick = remember(hasExistingPin, prefsHelper, context, onDismiss) {
                            // Arguments are positional, so their order must match PinSaveAction's
                            // constructor: each PIN state is followed by its own error state, in
                            // current, new, confirm order.
                            PinSaveAction(
                                hasExistingPin,
                                pinKey,
                                prefsHelper,
                                context,
                                onDismiss,
                                oldPinState,
                                oldPinErrorState,
                                newPinState,
                                newPinErrorState,
                                confirmPinState,
                                confirmPinErrorState
                            )
                        },
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(44.dp)
                            .onFocusChanged { saveFocus.value = it.isFocused },
                        shape = RoundedCornerShape(8.dp),
                        backgroundColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                        focusContentColor = Color.White,
                        focusBorderColor = MaterialTheme.colorScheme.primary,
                        borderWidth = 1.dp,
                        focusBorderWidth = 2.dp,
                        content = { ParentalControlSaveLambda(local = saveFocus) }
                    )
                }
            }
        }
    }
}

/** Label of the cancel button; white while the button holds the focus. */
@Composable
private fun ParentalControlHighlightLambda(local: MutableState<Boolean>) {
    // Reading local.value inside this small composable means a focus change recomposes only the
    // label text.
    Text(text = stringResource(id = R.string.cancel), color = if (local.value) Color.White else MaterialTheme.colorScheme.onSurface)
}

/** Label of the save button; white while the button holds the focus. */
@Composable
private fun ParentalControlSaveLambda(local: MutableState<Boolean>) {
    Text(text = stringResource(id = R.string.save), color = if (local.value) Color.White else MaterialTheme.colorScheme.onSurface)
}
