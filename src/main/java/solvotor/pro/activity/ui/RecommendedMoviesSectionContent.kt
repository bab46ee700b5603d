/*
 * Draws the recommended movies section of the dashboard, or nothing at all when its list is null.
 * With a list, it lays out a spacer, a bold header and a horizontal row of cards, whose content
 * comes from a DashboardSectionsBuilder remembered per list, context and callback.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.data.entity.MovieEntity

internal class RecommendedMoviesSectionContent(
    private val context: Context,
    private val items: List<MovieEntity>?,
    private val onItemClick: (MovieEntity) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val list = items
        // A null list skips the whole column, header included; an empty but non-null list still
        // shows the header.
        if (list != null) {
            // Full-width column holding the header text and a horizontal list of cards
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(Modifier.height(20.dp))
                Text(
                    "RECOMENDADO PARA VOCÊ", Modifier.padding(bottom = 12.dp), color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium,
                )
                // Erasure makes this cast unchecked, so the callback only works if the builder
                // hands it MovieEntity values from this list.
                @Suppress("UNCHECKED_CAST")
                val content = remember(list, context, onItemClick) { DashboardSectionsBuilder(list, context, onItemClick as (Any) -> Unit, 3) }
                // Cards sit 16 dp apart, with 8 dp of padding above and below the row.
                LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), content = content)
            }
        }
    }
}
