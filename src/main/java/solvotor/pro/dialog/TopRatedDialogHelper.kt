package solvotor.pro.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Full-size centered spinner. progressBoxAltLambda below renders the same content.
 */
private val progressBoxLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF00E5FF))
    }
}

private val progressBoxAltLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF00E5FF))
    }
}

/**
 * As a BoxScope extension, this can only be placed inside a Box. The inner Box fills that parent
 * and centers a 16dp icon, and Color.Unspecified keeps the drawable's own colors.
 */
private val closeIconLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.outline_close_28),
            contentDescription = "Fechar",
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
    }
}
