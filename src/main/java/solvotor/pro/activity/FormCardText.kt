/*
 * Renders any caller-supplied string as unstyled Material 3 text.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable

/**
 * Texto genérico
 */
@Composable
fun FormCardText(text: String) {
    androidx.compose.material3.Text(
        text = text
    )
}
