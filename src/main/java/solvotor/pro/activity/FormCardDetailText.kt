/*
 * Renders a caller-supplied string as unstyled Material 3 text for card details.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable

/**
 * Texto de detalhe genérico
 */
@Composable
fun FormCardDetailText(text: String) {
    androidx.compose.material3.Text(
        text = text
    )
}
