/*
 * Centers a season's number in its box, at 13sp when large and 11sp otherwise. The color follows a
 * fixed priority: focus first, then highlighting, then plain white. Because focused is read as
 * state, gaining or losing focus recomposes the label with the new color.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import solvotor.pro.item.ItemSeasons

private class SeriesSeasonLabel(
    val season: ItemSeasons,
    val isHighlighted: Boolean,
    val isLarge: Boolean,
    val focused: MutableState<Boolean>
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(p1: BoxScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = season.seasonNumber,
                fontSize = (if (isLarge) 13 else 11).sp,
                color = when {
                    focused.value -> Color.Black
                    isHighlighted -> Color(0xFFFFD54F)
                    else -> Color.White
                },
                fontWeight = FontWeight.F
            )
        }
    }}
