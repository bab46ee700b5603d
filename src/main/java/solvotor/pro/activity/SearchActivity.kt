package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Private, so only this file can use the back arrow.
 */
private val searchLambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}

/**
 * Public, unlike the back arrow, so code outside this file can reference the 20dp mic icon.
 */
val searchLambda2: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.mic_icon),
        contentDescription = "Mic",
        modifier = Modifier.size(20.dp)
    )
}
