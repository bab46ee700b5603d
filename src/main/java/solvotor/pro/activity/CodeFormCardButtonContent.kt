/*
 * Draws the inside of the sign-in submit button and picks its child from isLoading on each
 * recomposition. focusState is a state object, not a plain value, so the enclosing surface can
 * write the focus flag and this content recolours as soon as it flips.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme

/**
 * Content of the sign-in submit button: a small spinner while loading,
 * otherwise the "Entrar" label. Colors follow the button's focus state.
 */
@Composable
internal fun CodeFormCardButtonContent(isLoading: Boolean, focusState: MutableState<Boolean>) {
    // The box spans the button's width and centres its child, so the 20 dp spinner and the label
    // sit in the same place and the 12 dp vertical padding keeps the button's height similar in
    // both states.
    Box(Modifier.padding(vertical = 12.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (isLoading) {
            // Reading focusState.value here subscribes this composable to the flag, so a focus
            // change alone triggers the recolour.
            CircularProgressIndicator(
                color       = if (focusState.value) MaterialTheme.colorScheme.primary else Color.e,
                modifier    = Modifier.size(20.dp),
                strokeWidth = 2.dp
            )

        } else {
            // Unfocused, the label uses onPrimary to contrast with the primary container colour
            // the caller gives the button.
            Text(
                "Entrar",
                color      = if (focusState.value) Color.b else MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.F, style = MaterialTheme.typography.bodyLarge)

        }

    }
}
