/*
 * Renders the inside of a button as a centred, full-width, vertically padded box. It shows a small
 * spinner while isLoading is true and the bold "Adicionar Usuário" label otherwise. isLoading only
 * decides which child appears, and loadingState.value only decides colours: primary or white for
 * the spinner, black or onPrimary for the label.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme

// Mostra o indicador de progresso durante o login ou, fora dele, o texto do botão
@Composable
fun BoxScope.LoginLoadingContent(
    isLoading: Boolean,
    loadingState: MutableState<Boolean>
) {
    val containerModifier = Modifier
        .padding(vertical = 12.dp)
        .fillMaxWidth()

    Box(modifier = containerModifier, contentAlignment = Alignment.Center) {
        // Both branches read loadingState.value while composing, so a change to that state
        // recomposes this content and swaps the colours even when isLoading stays the same.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = if (loadingState.value) MaterialTheme.colorScheme.primary else Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = "Adicionar Usu\u00e1rio",
                color = if (loadingState.value) Color.Black else MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
