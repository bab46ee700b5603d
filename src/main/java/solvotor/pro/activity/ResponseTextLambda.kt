package solvotor.pro.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ================================================
// EXTENSÃO: Resposta
// ================================================
@Composable
fun SearchIntelligentActivity.ResponseTextLambda(): @Composable ColumnScope.() -> Unit = {
    Text(
        text = responseState.value,
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium
    )
}
