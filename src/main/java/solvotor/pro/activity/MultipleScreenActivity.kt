package solvotor.pro.activity

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Back arrow pinned to 24dp so it stays the same size whatever slot hosts it.
 */
private val multipleScreenLambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}
/**
 * No size modifier, so the search icon takes the drawable's intrinsic size within the caller's
 * constraints.
 */
@SuppressLint("ResourceType")
private val multipleScreenLambda2: @Composable () -> Unit ={
    Image(
        painter = painterResource(R.drawable.search_icon),
        contentDescription = "Search"
    )
}
