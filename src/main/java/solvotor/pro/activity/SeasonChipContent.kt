/*
 * Draws a season chip's label with 16 dp of padding at the sides and 8 dp above and below. Its
 * colour comes from the selection flag and the shared expanded state.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.item.ItemSeasons

internal class SeasonChipContent(
    private val season: ItemSeasons,
    private val selected: Boolean,
    private val expandedState: MutableState<Boolean>
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(p1: BoxScope) {
        // A season whose name is null is shown as "Season".
        Text(
            text = season.name ?: "Season",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = when {
                // Selected chips and all chips shown while expanded get the same colour. Only an
                // unselected chip shown while collapsed gets the other one. Reading
                // expandedState.value here makes the label recompose when that state changes.
                selected -> Color.b
                !expandedState.value -> Color.e
                else -> Color.b
            },
            style = MaterialTheme.c.k,
            fontWeight = FontWeight.F
        )
    }
}
