/*
 * Emits two tabs, the EPG guide and the channels list, which share one selected-index state with
 * TabIndicator; index 0 is the guide and index 1 is the channels list.
 */
package solvotor.pro.activity

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import unnamed.StateSetterFunction

class TabsContent(private val selectedTab: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        // Selected when the index is 0; remember keeps one click handler instance across
        // recompositions instead of building a new one each time.
        Tab(
            selected = selectedTab.value == 0,
            onClick = remember { StateSetterFunction(10, selectedTab) },
            text = {
                Text(
                    "Guia (EPG)",
                    color = if (selectedTab.value == 0)
                        Color(0xFF00E5FF)
                    else Color.White.copy(0.6f),
                    fontWeight = FontWeight.Bold
                )
            }
        )

        // Same pattern for index 1; the selected tab's label takes the indicator color, and the
        // other tab's label is dimmed to 60% white.
        Tab(
            selected = selectedTab.value == 1,
            onClick = remember { StateSetterFunction(11, selectedTab) },
            text = {
                Text(
                    "Canais",
                    color = if (selectedTab.value == 1)
                        Color(0xFF00E5FF)
                    else Color.White.copy(0.6f),
                    fontWeight = FontWeight.Bold
                )
            }
        )
    }
}
