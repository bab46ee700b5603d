/*
 * Draws one full-width, centered option label that turns cyan when the option is selected or
 * focused and is white otherwise. Focus comes from a MutableState owned by the caller, so a focus
 * handler elsewhere can flip it and this label recolors without a new instance being built.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class SubtitlesPanelOverlayTextContent(
    private val text: String,
    private val isSelected: Boolean,
    private val isFocused: MutableState<Boolean>
) {
    @Composable
    fun Content(innerScope: BoxScope) {
        // This delegated read subscribes the composable to isFocused, so any later write to that
        // state recomposes the text with the new color.
        val currentFocused by isFocused
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Normal,
            color = if (isSelected || currentFocused) Color(0xFF00E5FF) else Color.White,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            textAlign = TextAlign.Center
        )
    }
}
