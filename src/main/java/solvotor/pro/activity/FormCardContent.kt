/*
 * Draws the file-picker row of a form card: a focusable, clickable surface holding the card title,
 * followed by the chosen file name. The BrowseStatus picks a base color, and faded fill and border
 * colors are derived from it. A remembered focus flag, set by onFocusChanged, drives both a slight
 * scale-up of the surface and, through FormCardTitle, the title's text color. The caller supplies
 * the FocusRequester, so it can move focus to the picker, and it receives taps through onClick.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme
import solvotor.pro.activity.OpenVPNActivity.BrowseStatus
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors

/**
 * Conteúdo principal do card com o seletor de arquivo
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun AnimatedVisibilityScope.FormCardContent(
    status: BrowseStatus,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    selectedFileName: String,
    activity: OpenVPNActivity,
) {

    // Kept across recompositions and shared with FormCardTitle, so the title text turns black
    // while the surface is focused.
    val isFocused = remember { mutableStateOf(false) }

    // SUCCESS and DANGER use fixed green and red, and DEFAULT follows the theme's primary color.
    val backgroundColor = when (status) {
        BrowseStatus.SUCCESS -> Color(0xFF00E676)
        BrowseStatus.DANGER -> Color(0xFFD50000)
        BrowseStatus.DEFAULT -> MaterialTheme.colorScheme.primary
    }
    // These variants keep the RGB and change only alpha. For example, DANGER gives the same red at
    // 50% for the border and at 20% for the faded fill.
    val borderColor = backgroundColor.copy(alpha = 0.5f)
    val focusedBackgroundColor = backgroundColor.copy(alpha = 0.2f)
    val focusedBorderColorPrimary = MaterialTheme.colorScheme.primary

   Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // FILE SELECTOR (botão com background) e nome do arquivo ao lado
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Gets the 20% tint as backgroundColor and the full status color as
            // focusedBackgroundColor, so the fill grows stronger on focus. Focus also scales the
            // surface to 104%.
            TvTouchSurfaceWithColors(
                onClick = onClick,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .scale(if (isFocused.value) 1.04f else 1f),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = focusedBackgroundColor,
                focusedBackgroundColor = backgroundColor,
                borderColor = borderColor,
                focusedBorderColor = focusedBorderColorPrimary,
                borderWidth = 1.dp,
                focusedBorderWidth = 2.dp,
            ) {
                FormCardTitle(activity, isFocused)
            }
            Spacer(modifier = Modifier.width(12.dp))
            // An empty name shows the fixed placeholder, and long names wrap to at most two lines.
            androidx.compose.material3.Text(
                text = if (selectedFileName.isNotEmpty()) selectedFileName else "Nenhum arquivo selecionado",
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                maxLines = 2
            )
        }
    }
}
