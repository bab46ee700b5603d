/*
 * Supplies three composable slot lambdas for a filtering screen: a back image, a "Filtrar..." text
 * label and a search image. Because they are object fields, each lambda instance is created once
 * and shared by every caller.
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

internal object CatchUpActivityKt {
    /**
     * Announced as "Back" to accessibility services and fit, untinted, into a centred 24 dp
     * square.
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
     * The null content description marks this 18 dp image as decorative, so accessibility services
     * skip it.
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
