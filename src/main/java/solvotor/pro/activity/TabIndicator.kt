/*
 * Draws the underline for the selected tab, reading the shared selected index on each
 * recomposition.
 */
package solvotor.pro.activity

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TabIndicator(private val selectedTab: MutableState<Int>) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions must have an entry at the selected index, or the lookup throws; the color
        // matches the selected tab text in TabsContent.
        TabRowDefaults.SecondaryIndicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTab.value]) },
            height = 3.dp,
            color = Color(0xFF00E5FF)
        )
    }
}
