/*
 * Supplies the same three slot lambdas as the catch-up filter screen: a back image, a "Filtrar..."
 * label and a search image. As object fields, each lambda instance is built once and reused
 * wherever it is passed.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

internal object CatchUpLiveActivityKt {
    /**
     * Labelled "Back" for accessibility and fit, without tinting, into a centred 24 dp square.
     */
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

    val filterLabel: @Composable () -> Unit = {
        Text(
            text = "Filtrar..."
        )
    }

    /**
     * This image has no content description, so it is treated as decorative; it is fit into an 18
     * dp square.
     */
    val trailingIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.live_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            colorFilter = null
        )
    }
}
