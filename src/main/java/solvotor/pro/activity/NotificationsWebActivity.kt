package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * 24dp back arrow whose "Back" description is what accessibility services read aloud.
 */
private val notificationsWebLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}
