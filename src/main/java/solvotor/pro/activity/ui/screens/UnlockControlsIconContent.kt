/*
 * Draws a 24 dp lock icon centred in the full space of its box, with a tint that follows the
 * unlocked flag.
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

@Composable
fun BoxScope.UnlockControlsIconContent(unlockedState: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The state is read during composition, so setting unlockedState recomposes the image with
        // the other tint: Color.f when the flag is true and Color.e when it is false.
        Image(
            painter = painterResource(R.drawable.ic_lock),
            contentDescription = "Unlock controls",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(if (unlockedState.value) Color.f else Color.e),
        )
    }
}
