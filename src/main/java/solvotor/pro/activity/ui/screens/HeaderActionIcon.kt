/*
 * Draws a centered icon in a box that fills its parent; isExpanded sets the icon size and
 * isSelected sets its tint.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
private fun BoxScope.HeaderActionIcon(
    isExpanded: Boolean,
    painterRes: Int,
    contentDesc: String,
    isSelected: MutableState<Boolean>
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The icon is 18 dp when expanded and 14 dp otherwise, tinted Color.b while isSelected
        // holds true and Color.e when it is false.
        Image(
            painter = painterResource(id = painterRes),
            contentDescription = contentDesc,
            modifier = Modifier.size(if (isExpanded) 18.dp else 14.dp),
            colorFilter = ColorFilter.tint(
                if (isSelected.value) Color.b else Color.e
            )
        )
    }
}
