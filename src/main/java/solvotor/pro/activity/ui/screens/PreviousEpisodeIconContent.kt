/*
 * Renders the previous-episode icon with the same layout as NextEpisodeIconContent, differing only
 * in its drawable and content description. Focus comes in from the caller as shared state, and the
 * tint is recomputed from it on every recomposition.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Conteúdo do ícone de episódio anterior. */
@Composable
internal fun PreviousEpisodeIconContent(focusedState: MutableState<Boolean>, isTV: Boolean) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(2131231363),
            contentDescription = "Episódio Anterior",
            modifier = Modifier.size(if (isTV) 20.dp else 16.dp),
            colorFilter = ColorFilter.tint(
                color = if (focusedState.value) Color.b else Color.e
            )
        )
    }
}
