package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * A fillMaxSize box centres the 24dp arrow, so the icon stays in the middle of whatever box calls
 * this.
 */
private val radioLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // White tint is hard-coded, so the arrow stays visible only on a dark background.
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.arrow_left_line),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
