/*
 * Draws a centered password-visibility icon whose image and accessibility description follow
 * passwordVisible, while a separate state flag sets its tint.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import solvotor.pro.R

/**
 * Ícone de visibilidade de senha
 */
@Composable
fun PasswordVisibilityIcon(
    passwordVisible: Boolean,
    visibilityState: androidx.compose.runtime.MutableState<Boolean>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // When passwordVisible is true it shows ic_visibility with the hide-password description,
        // otherwise ic_visibility_off. The tint is black while visibilityState is true and white
        // otherwise.
        Icon(
            painter = painterResource(id = if (passwordVisible) R.drawable.ic_visibility else R.drawable.ic_visibility_off),
            contentDescription = if (passwordVisible) "Ocultar senha" else "Mostrar senha",
            tint = if (visibilityState.value) Color.Black else Color.White
        )
    }
}
