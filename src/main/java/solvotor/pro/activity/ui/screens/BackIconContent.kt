/*
 * Draws a centered back-arrow image that fills its parent box and is tinted by a focus state the
 * caller owns, in three forms. The BoxScope extension and the top-level function both size the
 * icon by a TV flag. The class instead holds the state as a field and draws a different drawable
 * at a fixed size. Each form reads the state's value during composition, so writing it elsewhere
 * recomposes the icon and switches it between black and white.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import solvotor.pro.R

/**
 * Reading backFocused.value subscribes this composable to that state, so a focus write recolors
 * the icon without new arguments; TV mode gives 20 dp against 16 dp.
 */
@Composable
internal fun BoxScope.BackIconContent(
    backFocused: MutableState<Boolean>,
    androidTvMode: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = "Back",
            colorFilter =
                ColorFilter.tint(if (backFocused.value) Color.Black else Color.White),
            modifier =
                Modifier.size(if (androidTvMode) 20.dp else 16.dp),
        )
    }
}

/**
 * Content is a member extension, so it needs both a BoxScope receiver and this instance in scope,
 * for example inside with(instance); the size never varies.
 */
class BackIconContent(
    private val focused: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(if (focused.value) Color.Black else Color.White)
            )
        }
    }
}

/** Conteúdo do ícone de voltar. */
@Composable
internal fun BackIconContent(focusedState: MutableState<Boolean>, isTV: Boolean) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = "Voltar",
            modifier = Modifier.size(if (isTV) 20.dp else 16.dp),
            colorFilter = ColorFilter.tint(
                color = if (focusedState.value) Color.Black else Color.White
            )
        )
    }
}
