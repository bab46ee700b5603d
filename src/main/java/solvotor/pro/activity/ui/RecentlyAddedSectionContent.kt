/*
 * Draws the dashboard's recently added section: a bold header above a horizontal row whose items
 * come from a DashboardSectionsBuilder made over the given list. The builder is kept across
 * recompositions and rebuilt only when the list, context or click callback changes, so the row is
 * not handed new content on every recomposition.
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

internal class RecentlyAddedSectionContent(
    private val context: Context,
    private val items: List<RecentlyAddedItem>,
    private val onItemClick: (RecentlyAddedItem) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(20.dp))
            // The header is shown even when the list is empty, since nothing here checks its size.
            Text(
                "ADICIONADOS RECENTEMENTE", Modifier.padding(bottom = 12.dp), color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium,
            )
            val list = items
            // The cast is unchecked because function types are erased at runtime; it relies on the
            // builder passing only elements of this list to the callback.
            @Suppress("UNCHECKED_CAST")
            val content = remember(list, context, onItemClick) { DashboardSectionsBuilder(list, context, onItemClick as (Any) -> Unit, 2) }
            LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), content = content)
        }
    }
}
