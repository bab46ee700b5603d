/*
 * Draws a centered, bold "Salvar" label that fills its BoxScope parent, with its text color chosen
 * from a caller-owned Boolean state. Being an extension on BoxScope, invoke can only be called
 * within a Box's content lambda.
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
import androidx.compose.ui.text.font.FontWeight

class HighlightedSaveContent(
    private val highlighted: MutableState<Boolean>,
) {
    @Composable
    operator fun BoxScope.invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The text uses colorScheme.surface while highlighted.value is true and onSurface
            // otherwise, so flipping the shared state recomposes it in the other color.
            Text(
                text = "Salvar",
                color = if (highlighted.value) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
