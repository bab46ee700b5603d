/*
 * Draws the inner content of a playlist-adding button: a small spinner while loading, otherwise
 * the "Adicionar Playlist" text. Both colors depend on a focus flag that the caller owns and
 * passes in as MutableState.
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
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme

/**
 * isFocused is only read here. Reading .value during composition makes this content recompose
 * whenever the caller changes focus.
 */
@Composable
@ExperimentalTvMaterial3Api
fun BoxScope.LoadingContent(loading: Boolean, isFocused: MutableState<Boolean>) {
    Box(
        modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // While loading is true, the text is replaced entirely by a 20dp spinner with a 2dp
        // stroke. It is primary when focused and white otherwise.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp),
                color = if (isFocused.value) MaterialTheme.colorScheme.primary
                else Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            // Black when focused and onPrimary when not. These are the reverse brightness of the
            // spinner's choices.
            Text(
                "Adicionar Playlist", fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge,
                color = if (isFocused.value) Color.Black
                else MaterialTheme.colorScheme.onPrimary,
            )
        }
    }

}
