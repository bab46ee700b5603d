/*
 * Renders a caller-supplied status string as unstyled Material 3 text.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable

/**
 * Texto de status genérico
 */
@Composable
fun FormCardStatusText(text: String) {
    androidx.compose.material3.Text(
        text = text
    )
}
