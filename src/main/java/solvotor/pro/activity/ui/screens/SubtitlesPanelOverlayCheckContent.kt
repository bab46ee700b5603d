/*
 * Draws the row that turns subtitles off, with the label in cyan and a trailing check icon when
 * isSelected is true. When it is false, the label is white and there is no icon. Colors and the
 * label text are fixed here, so only the isSelected flag given at construction changes how the row
 * looks.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

internal class SubtitlesPanelOverlayCheckContent(
    private val isSelected: Boolean
) {
    @Composable
    fun Content(innerScope: BoxScope) {
        // The row fills the width and is arranged from the start, so the check icon sits right
        // after the label instead of being pushed to the far edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Desativar Legendas",
                color = if (isSelected) Color(0xFF00E5FF) else Color.White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodyLarge
            )
            // The icon is composed only when the row is selected, and its 18 dp size keeps it
            // close to the text height.
            if (isSelected) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_check_24),
                    contentDescription = "Selecionado",
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFF00E5FF)
                )
            }
        }
    }
}
