/*
 * Draws a skip-next drawable centred in a box that fills its parent, 20 dp when compact and 16 dp
 * otherwise, tinted black while the caller's focus state is true and white otherwise.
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
 * Both values come from the caller; focused is only read here, so the caller must update it for
 * the tint to change.
 */
class NextChannelIcon(private val compact: Boolean, private val focused: MutableState<Boolean>) {
  @Composable
  fun invoke(scope: BoxScope) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      Image(
        painterResource(R.drawable.skip_next),
        "Próximo Canal",
        modifier = Modifier.size(if (compact) 20.dp else 16.dp),
        colorFilter = ColorFilter.tint(if (focused.value) Color.Black else Color.White)
      )
    }
  }
}
