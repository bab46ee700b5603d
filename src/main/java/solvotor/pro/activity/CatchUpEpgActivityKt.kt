/*
 * Provides a single composable back image: R.drawable.back, scaled with ContentScale.Fit into a
 * centred 24 dp square. It has no color filter, so the drawable's own colors show, and it is
 * announced as "Back".
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

internal object CatchUpEpgActivityKt {
    val backIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.back),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            colorFilter = null
        )
    }
}
