/*
 * Icon button that shows the password field's current visibility state and asks the caller to flip
 * it. A click passes the negation of passwordVisible, and the caller must store that value and
 * pass it back in for the icon and its description to change.
 */
package solvotor.pro.activity

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.tv.material3.MaterialTheme
import solvotor.pro.R
import unnamed.withSurfaceAlpha

@Composable
fun PasswordToggleButton(
    onVisibilityToggle: (Boolean) -> Unit,
    passwordVisible: Boolean
) {
    IconButton(onClick = { onVisibilityToggle(!passwordVisible) }) {
        Icon(
            painter = painterResource(
                id = if (passwordVisible) {
                    R.drawable.visibility
                } else {
                    R.drawable.visibility_off
                }
            ),
            contentDescription = if (passwordVisible) "Ocultar senha" else "Mostrar senha",
            tint = MaterialTheme.withSurfaceAlpha(0.6f)
        )
    }
}
