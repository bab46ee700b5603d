/*
 * Renders one season button of a lazy list, sized by isLarge and colored by whether its
 * seasonNumber equals selectedSeason. A remembered focus flag is passed both to
 * FocusChangedCallback in the modifier and to SeasonCardContent inside the surface. Clicks reach
 * onSeasonClick through a remembered SeasonClickCallback bound to this season.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import solvotor.pro.activity.ui.components.ResponsiveSurface
import solvotor.pro.item.ItemSeasons

@Composable
fun LazyItemScope.SeasonItemContent(
    index: Int,
    seasons: kotlin.collections.List<ItemSeasons>,
    selectedSeason: String?,
    isLarge: Boolean,
    onSeasonClick: (ItemSeasons) -> Unit,
) {
    // index must lie within seasons, or this throws IndexOutOfBoundsException.
    val season = seasons[index]
    // Plain equality, so a null selectedSeason matches only a season whose seasonNumber is also
    // null.
    val isSelected = season.seasonNumber == selectedSeason
    val isFocused = remember { mutableStateOf(false) }
    val containerColor = if (isSelected) Color(0xFFFFD54F).copy(alpha = 0.15f) else Color.e.copy(alpha = 0.05f)
    val borderColor = Color.e
    val focusedBorderColor = if (isSelected) Color(0xFFFFD54F) else Color.e.copy(alpha = 0.1f)
    val focusedContainerColor = Color(0xFFFFD54F)
    val borderWidth = 1f
    val focusedBorderWidth = 3f
    val scaleOnFocused = 1.0f
    val scaleOnPressed = 1.1f
    // Raio em porcentagem do tamanho do botão
    val shape = RoundedCornerShape(if (isLarge) 8 else 6)
    // Large buttons are 40x36 dp and small ones are 30x28 dp.
    val width = if (isLarge) 40f else 30f
    val height = if (isLarge) 36f else 28f
    val modifier =
        Modifier
            .size(width.dp, height.dp)
            .onFocusChanged(remember { FocusChangedCallback(isFocused) })
    // Keyed on onSeasonClick and season, so a new lambda or a different season at this index
    // builds a fresh callback instead of reusing a stale one.
    val onClick = remember(onSeasonClick, season) { SeasonClickCallback(onSeasonClick, season) }
    ResponsiveSurface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = borderColor,
        focusedContainerColor = focusedBorderColor,
        focusedContentColor = focusedContainerColor,
        border = borderWidth,
        focusedBorder = focusedBorderWidth,
        scaleOnFocused = scaleOnFocused,
        scaleOnPressed = scaleOnPressed,
    ) {
        SeasonCardContent(season, isSelected, isLarge, isFocused)
    }
}
