/*
 * Shows the eppi_player_conteudo_formcard_openvpn_pequeno string resource, resolved through the
 * activity, as plain Material 3 text.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.R

/**
 * Texto específico
 */
@Composable
fun FormCardActivityText(activity: OpenVPNActivity) {
    androidx.compose.material3.Text(
        text = activity.getString(R.string.eppi_player_conteudo_formcard_openvpn_pequeno)
    )
}
