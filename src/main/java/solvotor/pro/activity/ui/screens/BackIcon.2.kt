package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Draws a back arrow. tinted is read while composing, so changing it recolours the arrow without
 * building a new instance.
 */
internal class BackIcon(
    private val tinted: MutableState<Boolean>
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: BoxScope,
        p2: Composer,
        p3: Int
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // A fixed 16dp icon centred in the slot, with "Voltar" as its accessibility label.
            Image(
                painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                contentDescription = "Voltar",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(if (tinted.value) Color.b else Color.e)
            )
        }
    }
}
