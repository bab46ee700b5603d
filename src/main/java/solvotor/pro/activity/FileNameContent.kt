/*
 * Shows which file is currently selected and, under that text, a full-width focusable surface that
 * runs the caller's onClick. The column stacks a status text above the surface. A focus flag held
 * in this composable scales the surface up slightly and switches the color of the inner label. The
 * caller passes in the FocusRequester, so it can move focus onto the surface from outside.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme

import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * The caller owns the selected name and the click action. The only state kept here is the local
 * focus flag.
 */
@Composable
@ExperimentalTvMaterial3Api
fun AnimatedVisibilityScope.FileNameContent(
    fileName: String,
    focusRequester: FocusRequester,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Nome do arquivo selecionado com estilo sofisticado
        val fileNameText = if (fileName.isEmpty()) "Nenhum arquivo selecionado" else "Selecionado: $fileName"
        // An empty fileName shows the "Nenhum arquivo selecionado" message in onSurface at 60%
        // alpha. Any other value gets the "Selecionado:" prefix and the secondary color, so the
        // empty case looks visibly muted.
        Text(
            text = fileNameText,
            style = MaterialTheme.typography.bodyMedium,
            color = if (fileName.isEmpty()) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f) else MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium
        )
        // Remembered across recompositions and set only by onFocusChanged below. It drives both
        // the 1.03 scale and the label color, so those two always change together.
        var isFocused by remember { mutableStateOf(false) }
        // When focused, the container turns primary and the border becomes a 2dp primary stroke.
        // Otherwise the container is surface at 30% alpha with a 1dp white border at 10% alpha.
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.03f else 1.0f),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
                focusedContainerColor = MaterialTheme.colorScheme.primary
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))
                ),
                focusedBorder = Border(
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                )
            ),
            shape = ClickableSurfaceDefaults.shape(
                shape = MaterialTheme.shapes.medium
            )
        ) {
            // Passes the same focus flag down so the label text can contrast with the focused
            // primary container.
            SelectedLabel(isFocused)
        }
    }
}
/**
 * Centers the fixed label with 12dp of vertical padding. It is declared on BoxScope, so it can
 * only be called from a Box-scoped content lambda such as the surface's.
 */
@Composable
private fun BoxScope.SelectedLabel(isFocused: Boolean) {
    Box(
        modifier = Modifier
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Uses onPrimary when focused to match the primary container set above, and onSurface
        // otherwise.
        Text(
            "Procurar Arquivo M3U", fontWeight = FontWeight.Medium,
            color = if (isFocused) MaterialTheme.colorScheme.onPrimary
            else MaterialTheme.colorScheme.onSurface
        )
    }
}
