package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The label carries its own 16dp by 8dp padding, so the hosting Box needs no inner padding for it.
 */
private val networkSpeedLambda: @Composable BoxScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "RETESTAR",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
