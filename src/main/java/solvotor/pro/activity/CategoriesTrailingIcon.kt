/*
 * Defines a top-level composable search image: R.drawable.live_search, fit into a centred 18 dp
 * square without any color filter.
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

/**
 * The null content description marks the image as decorative, so accessibility services do not
 * announce it.
 */
internal val CategoriesTrailingIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.live_search),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        colorFilter = null
    )
}
