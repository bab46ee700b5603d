/*
 * Renders the card's OpenVPN title string, bold and padded, as the label inside the file-picker
 * surface.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Componente do título do card
 */
@Composable
fun FormCardTitle(activity: OpenVPNActivity, visibilityState: androidx.compose.runtime.MutableState<Boolean>) {
    Box(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The flag passed in is read as focus state: true gives black text over the solid focused
        // fill, and false gives white text over the faded fill.
        androidx.compose.material3.Text(
            text = activity.getString(R.string.eppi_player_conteudo_formcard_openvpn_titulo),
            color = if (visibilityState.value) Color.Black else Color.White,
            fontWeight = FontWeight.Bold,
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
        )
    }
}
