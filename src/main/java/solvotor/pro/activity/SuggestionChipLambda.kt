/*
 * Draws a suggestion chip's bold label with padding, reading a caller-owned MutableState so the
 * colour updates on recomposition.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Implements the composable BoxScope function type, so an instance can be used directly as chip
 * content; the BoxScope argument is ignored.
 */
class SuggestionChipLambda(
    private val text: String,
    private val selected: MutableState<Boolean>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(BoxScope: BoxScope) {
        Box(modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp), contentAlignment = Alignment.Center) {
            // Selected labels are black and unselected ones white at 80% opacity; the label text
            // is fixed at construction.
            Text(
                text = text,
                color = if (selected.value) Color.Black else Color.White.copy(alpha = 0.8f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
