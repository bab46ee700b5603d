/*
 * Overlays a fixed label "10" on a forward icon, both centred in one box, with icon and text
 * switching together between black when focused and white otherwise.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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

/**
 * Takes a read-only State, so only the caller can change focus; this class just reads it.
 */
class SeekLabelContent(
  private val compact: Boolean,
  private val focused: State<Boolean>,
) {

  @Composable
  fun invoke(button: BoxScope) {
    // Box stacks its children in order, so the text draws over the icon; compact gives a 30 dp
    // icon with 10 sp text, otherwise 22 dp with 8 sp.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      FilmesPlayerForwardSmallIcon(
        false,
        tint = if (focused.value) Color.Black else Color.White,
        modifier = Modifier.size(if (compact) 30.dp else 22.dp),
      )

      // The 1 dp top padding nudges the centred text slightly downward over the icon.
      Text(
        text = "10",
        color = if (focused.value) Color.Black else Color.White,
        fontSize = if (compact) 10.sp else 8.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 1.dp)
      )
    }
  }
}
