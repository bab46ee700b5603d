/*
 * Draws the centered, bold "Cancelar" caption for the exit dialog's cancel button. Its text color
 * follows a focus flag that the caller owns and writes.
 */
package solvotor.pro.activity.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun BoxScope.CancelButtonLabel(highlightState: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text (
            text = "Cancelar",
            color = if (highlightState.value) {
                // When the flag is set, the button behind it shows the caller's accent color, so
                // the text turns black. Unfocused, the text stays white over the dim container.
                Color.Black
            } else {
                Color.White
            },
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
