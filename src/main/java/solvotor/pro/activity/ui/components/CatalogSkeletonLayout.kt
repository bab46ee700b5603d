/*
 * Shared Compose slot lambdas for a catalogue screen: an empty row-scope slot and a 24 dp
 * back-arrow image.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Draws nothing, for row-scope slots that need a value but no content.
 */
val rowScopeLambda: @Composable RowScope.() -> Unit = { }

val catalogBackIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.caret_left), contentDescription = "Back",
        modifier = Modifier
            .size(24.dp))
}
