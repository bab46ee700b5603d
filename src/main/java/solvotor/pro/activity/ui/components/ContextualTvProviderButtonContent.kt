/*
 * Draws the inside of the channel button within a Box: a 20 dp leading graphic, a 10 dp gap, then
 * a single-line status text that fills the remaining width. Both states are read on each
 * recomposition. Setting preparingState swaps the icon for a spinner and the label for the fixed
 * preparing message. enabledState turns the content black, otherwise white.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon

import solvotor.pro.R

// Conteúdo do botão de canais: ícone ou loader seguido do texto de status
@Composable
internal fun BoxScope.ContextualTvProviderButtonContent(
    isTv: Boolean,
    tvLabel: String,
    defaultLabel: String,
    preparingState: MutableState<Boolean>,
    enabledState: MutableState<Boolean>
) {
    // fillMaxWidth together with the text's weight makes a long label end in an ellipsis instead
    // of pushing past the button edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ícone ou Loader
        if (preparingState.value) {
            // The spinner keeps the icon's 20 dp size, so the text does not shift when preparation
            // starts. When not enabled it uses the theme primary color instead of white.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = if (enabledState.value) Color.Black else MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        } else {
            // isTv chooses between two drawables. The tint follows the same black/white rule as
            // the text.
            Icon(
                painter = painterResource(if (isTv) R.drawable.ic_tv else R.drawable.outline_live_tv_24),
                contentDescription = "TV Icon",
                modifier = Modifier.size(20.dp),
                tint = if (enabledState.value) Color.Black else Color.White
            )
        }

        // The label has a fixed priority: preparing message first, then tvLabel when isTv, else
        // defaultLabel. For example, preparing true with isTv true still shows the preparing text.
        Spacer(modifier = Modifier.width(10.dp))

        // Texto de Status
        Text(
            text = if (preparingState.value) "Preparando canal..." else if (isTv) tvLabel else defaultLabel,
            color = if (enabledState.value) Color.Black else Color.White,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f, fill = true),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
