/*
 * Draws the bold "Buscar" label of the search button in a padded, centered box. The text is yellow
 * while the shared highlight state is true and uses the theme's onSurface color otherwise.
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

private class SearchButtonLabel(private val highlightState: MutableState<Boolean>) :
    @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope): Unit = scope.run {
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), contentAlignment = Alignment.Center) {
            // Reading highlightState.value during composition means that a change to the flag
            // recomposes the label with the new color.
            Text(
                text = "Buscar",
                color = if (highlightState.value) Color.Yellow else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
