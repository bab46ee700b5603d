/*
 * Draws a centered row of an icon and a bold label, sized by isLarge and recolored by the shared
 * focus flag. Both the icon tint and the text color read focused.value during composition, so a
 * write to that state recomposes them together: black when focused, white otherwise.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The focus flag is held as a MutableState reference rather than a Boolean, so colors track focus
 * changes made after construction.
 */
private class SeriesDetailsBoxContent(
    val focused: MutableState<Boolean>,
    val label: String,
    val isLarge: Boolean
) {
    @Composable
    operator fun invoke(p1: BoxScope) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is 16dp when large and 12dp otherwise, and its tint uses the same
            // black/white rule as the label so the two always match.
            Image(
                painter = painterResource(id = 2131231343),
                contentDescription = null,
                modifier = Modifier.size(if (isLarge) 16.dp else 12.dp),
                colorFilter = ColorFilter.tint(if (focused.value) Color.Black else Color.White)
            )
            // The gap stays 6dp in both sizes.
            Spacer(modifier = Modifier.width(6.dp))
            // The label is 12sp when large and 10sp otherwise.
            Text(
                text = label,
                fontSize = if (isLarge) 12.sp else 10.sp,
                color = if (focused.value) Color.Black else Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }}
