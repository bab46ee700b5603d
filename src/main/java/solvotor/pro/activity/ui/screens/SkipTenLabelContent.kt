/*
 * Stacks the text "10" on top of a SkipArrowIcon, both centered in a Box that fills its parent.
 * The icon and the label take their color from the same isFocused read, so they switch together
 * when focus changes.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Conteúdo do botão de pular 10 segundos: ícone com o rótulo "10" por cima. */
@Composable
internal fun SkipTenLabelContent(isFocused: State<Boolean>, isTV: Boolean) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first, so the Text declared after it is painted above it. It is 30 dp on TV and 22
        // dp elsewhere.
        SkipArrowIcon(
            false,
            if (isFocused.value) Color.b else Color.e,
            Modifier.size(if (isTV) 30.dp else 22.dp)
        )
        Text(
            text = "10",
            modifier = Modifier.padding(top = 1.dp),
            color = if (isFocused.value) Color.b else Color.e,
            fontSize = if (isTV) 10.sp else 8.sp,
            fontWeight = FontWeight.F
        )
    }
}
