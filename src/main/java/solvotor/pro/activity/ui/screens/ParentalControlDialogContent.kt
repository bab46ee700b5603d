/*
 * Renders a modal PIN pad over a dimmed backdrop and checks a four-digit PIN entered on it. The
 * caller owns the state: pinInput holds the digits typed so far and pinError marks a failed
 * attempt. Both are read to draw the prompt and the four indicator dots, and both are written by
 * the key handlers. Digit presses append until four digits are held, and then the input is
 * compared with expectedPin. A match calls onSubmit and then onDismiss, while a mismatch clears
 * the input and raises pinError. firstKeyFocus is attached to the "1" key so the caller can move
 * focus into the pad.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * Holds no state of its own: every value it shows or changes lives in the MutableStates and
 * callbacks passed in, so the caller must keep those across recompositions for typed digits to
 * persist.
 */
class ParentalControlDialogContent(
    private val onDismiss: () -> Unit,
    private val pinError: MutableState<Boolean>,
    private val pinInput: MutableState<String>,
    private val firstKeyFocus: FocusRequester,
    private val onSubmit: () -> Unit,
    private val expectedPin: String,
) {
    /**
     * Each recomposition rebuilds the whole dialog from pinInput and pinError, so writes made by
     * the key handlers show up on the next frame.
     */
    @Composable
    operator fun invoke() {
        // Dimmed backdrop; tapping outside the card dismisses the dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            // Fixed 320 dp wide card whose height follows its content.
            Box(
                modifier = Modifier
                    .width(320.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF0F121F))
                    // Swallows clicks so they do not reach the backdrop
                    .clickable { }
                    .padding(24.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "Controle Parental",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    // The prompt shows the error text while pinError is true; C, backspace and any
                    // accepted digit reset the flag, so the message lasts only until the next such
                    // press.
                    Text(
                        text = if (pinError.value) "PIN Incorreto. Tente novamente." else "Insira o PIN de 4 dígitos",
                        color = if (pinError.value) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                        },
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Four dots, matching the four-digit limit the key handler enforces; dot i
                        // is filled once at least i+1 digits are typed, e.g. with "73" entered
                        // dots 0 and 1 are filled.
                        for (i in 0 until 4) {
                            val filled = i < pinInput.value.length
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .clip(CircleShape)
                                    .background(
                                        when {
                                            // The error color wins over filled: after a wrong PIN
                                            // the input is empty, and all four dots still show red
                                            // until the next key clears pinError.
                                            pinError.value -> MaterialTheme.colorScheme.error
                                            filled -> MaterialTheme.colorScheme.onSurface
                                            else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                                        }
                                    )
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        val keys = listOf(
                            listOf("1", "2", "3"),
                            listOf("4", "5", "6"),
                            listOf("7", "8", "9"),
                            listOf("C", "0", "\u232b"),
                        )
                        for (row in keys) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                for (key in row) {
                                    // Each of the twelve keys gets its own remembered focus flag
                                    // at its position in the loop, and the slot stays stable
                                    // because the grid never changes; KeyLabel reads it for the
                                    // label color.
                                    val isFocused = remember { mutableStateOf(false) }
                                    // weight(1f) splits each row into three equal keys, and only
                                    // the "1" key carries firstKeyFocus, so a request through it
                                    // can succeed only after this key is composed.
                                    TvTouchSurface(
                                        containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
                                        focusedContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                                        shape = RoundedCornerShape(8.dp),
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(56.dp)
                                            .then(if (key == "1") Modifier.focusRequester(firstKeyFocus) else Modifier)
                                            .onFocusChanged { isFocused.value = it.isFocused },
                                        onClick = {
                                            // Digit keys fill the PIN; a full PIN is checked against the expected one
                                            when (key) {
                                                "C" -> {
                                                    // Resets both the input and the error flag, even
                                                    // when nothing was typed.
                                                    pinInput.value = ""
                                                    pinError.value = false
                                                }
                                                "\u232b" -> {
                                                    // dropLast(1) on an empty string returns an empty
                                                    // string, so backspace with no digits leaves the
                                                    // input empty and only clears the error.
                                                    pinInput.value = pinInput.value.dropLast(1)
                                                    pinError.value = false
                                                }
                                                else -> if (pinInput.value.length < 4) {
                                                    // Runs only while fewer than four digits are held;
                                                    // after a correct PIN the input stays at four
                                                    // digits, so later digit presses do nothing.
                                                    pinInput.value += key
                                                    pinError.value = false
                                                    // The check fires exactly when the fourth digit
                                                    // lands, e.g. "123" plus "4" gives "1234", which is
                                                    // then compared with expectedPin.
                                                    if (pinInput.value.length == 4) {
                                                        // On a match onSubmit runs before onDismiss, and
                                                        // pinInput keeps the four digits.
                                                        if (pinInput.value == expectedPin) {
                                                            onSubmit()
                                                            onDismiss()
                                                        } else {
                                                            // The error is set and the input emptied together,
                                                            // so the next digit starts a fresh attempt and also
                                                            // clears the error.
                                                            pinError.value = true
                                                            pinInput.value = ""
                                                        }
                                                    }
                                                }
                                            }
                                        },
                                    ) {
                                        // The label follows this key's own focus flag and switches
                                        // to onPrimary while the key is focused.
                                        KeyLabel(key, isFocused)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a keypad label at 18 sp, in onPrimary while highlighted and onSurface otherwise, and
 * recomposes when the passed state changes.
 */
@Composable
private fun KeyLabel(label: String, highlighted: MutableState<Boolean>) {
    Text(label, color = if (highlighted.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface, fontSize = 18.sp)
}
