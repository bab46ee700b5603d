/*
 * Shows the find drawable at 18 dp in the middle of a box that fills its parent. The tint switches
 * between black while focused and white otherwise.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

@Composable
internal fun BoxScope.SearchConfirmIcon(focused: MutableState<Boolean>) {
    // Filling the enclosing box lets Center alignment place the icon in the middle of the whole
    // area rather than at the default top start.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reading focused.value during composition makes the tint recompose whenever that shared
        // state changes.
        Icon(
            painter = painterResource(
                id = R.drawable.ic_find
            ),
            contentDescription = "Confirmar Busca",
            modifier = Modifier.size(18.dp),
            tint = if (focused.value) Color.Black else Color.White
        )
    }
}
