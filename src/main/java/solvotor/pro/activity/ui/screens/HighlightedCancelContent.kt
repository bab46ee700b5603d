/*
 * Draws a centered "Cancelar" label that fills its BoxScope parent, reading a caller-owned Boolean
 * state to pick the text color. Because invoke is an extension on BoxScope, it can only be called
 * from inside a Box's content lambda.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class HighlightedCancelContent(
    private val highlighted: MutableState<Boolean>,
) {
    @Composable
    operator fun BoxScope.invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // With highlighted.value true the text uses colorScheme.surface, otherwise onSurface;
            // a write to the state recomposes the label.
            Text(
                text = "Cancelar",
                color = if (highlighted.value) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
