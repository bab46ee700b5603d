package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Inner Box fills the caller's box and centres the icon, so the arrow stays centred whatever size
 * the outer box is.
 */
private val notificationsLambda1: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Tint is fixed to white rather than taken from the theme, unlike the label below.
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.arrow_left_line),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
/**
 * RowScope receiver, so this label only fits a Row slot; its colour follows the theme's onSurface.
 */
private val notificationsLambda2: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "Voltar ao Início",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold
    )
}
