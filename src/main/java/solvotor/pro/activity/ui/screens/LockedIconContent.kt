/*
 * Shows one fixed 24dp icon centred in the parent box, with "Unlock Controls" as its accessibility
 * description.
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

/**
 * The caller owns lockedState; this class only reads its value.
 */
class LockedIconContent(
    private val lockedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The icon comes from a hard-coded resource id, not a parameter. Its tint is white
            // while lockedState is true and light gray otherwise.
            Image(
                painter = painterResource(id = 2131231180),
                contentDescription = "Unlock Controls",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter
                    .tint(if (lockedState.value) Color.White else Color.LightGray)
            )
        }
    }
}
