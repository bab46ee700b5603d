/*
 * Defines a top-level composable back image: R.drawable.back, fit into a centred 24 dp square,
 * announced as "Back" and drawn untinted.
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
 * Because it is declared as a value rather than a function, callers can pass it straight into a
 * composable slot parameter.
 */
internal val CategoriesBackIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.back),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        colorFilter = null
    )
}
