/*
 * Draws a back-arrow drawable centred in a box that fills its parent, 20 dp wide when compact and
 * 16 dp otherwise, tinted black while the shared focus state is true and white when it is false.
 * Reading that state during composition makes the tint follow focus changes.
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
 * The caller owns the focus state and flips it; this class only reads it to pick the tint.
 */
class BackIcon(private val compact: Boolean, private val focused: MutableState<Boolean>) {
  /** The fixed 16 dp form, tinted while [tinted] is true. */
  constructor(tinted: MutableState<Boolean>) : this(false, tinted)

  @Composable
  fun invoke(scope: BoxScope) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      Image(
        painterResource(R.drawable.baseline_arrow_back_24),
        "Voltar",
        modifier = Modifier.size(if (compact) 20.dp else 16.dp),
        colorFilter = ColorFilter.tint(if (focused.value) Color.Black else Color.White)
      )
    }
  }
}
