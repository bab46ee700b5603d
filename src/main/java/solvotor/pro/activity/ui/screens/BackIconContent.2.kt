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

class BackIconContent(
    private val focused: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.e) {
            // Reading focused.value during composition makes this recompose when focus changes.
            // ColorFilter.tint replaces the drawable's own colours with the focus colour.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(if (focused.value) Color.b else Color.e)
            )
        }
    }
}
