/*
 * Draws a TV screen with a clickable title header above one of three bodies. If the game list is
 * empty it shows a retry button; otherwise it shows a lazy grid or a lazy column, chosen by
 * useGrid. Each game appears in a GameCard labelled with its toString text. Clicks hand the game
 * item back to the caller through onGameClick, so this screen keeps no state of its own.
 */
package solvotor.pro.activity.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

@Composable
fun GamesTodayScreen(
    title: String,
    games: List<Any>,
    useGrid: Boolean,
    columns: GridCells,
    retryLabel: String,
    onGameClick: (Any) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onRetryFocusChanged: (Boolean) -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Header chip
        Surface(onClick = onBack) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = title)
            }
        }
        // The empty check comes before useGrid, so an empty list always shows the retry button in
        // either layout. The button's focus changes go to onRetryFocusChanged, which does nothing
        // unless the caller passes a handler.
        if (games.isEmpty()) {
            Surface(
                onClick = onRetry,
                modifier = Modifier.onFocusChanged { onRetryFocusChanged(it.isFocused) }
            ) {
                Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(text = retryLabel)
                }
            }
        } else if (useGrid) {
            LazyVerticalGrid(columns = columns) {
                // Each card spans exactly one cell, so the number per row depends only on columns;
                // for example, GridCells.Fixed(3) with 7 games gives rows of 3, 3 and 1.
                items(games, span = { GridItemSpan(1) }) { game ->
                    GameCard(onClick = { onGameClick(game) }) {
                        Text(text = game.toString())
                    }
                }
            }
        } else {
            LazyColumn {
                // This branch runs when useGrid is false, giving one card per row.
                items(games) { game ->
                    GameCard(onClick = { onGameClick(game) }) {
                        Text(text = game.toString())
                    }
                }
            }
        }
    }
}

@Composable
fun GameCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier styles only the outer clickable Surface. The inner Column always has
    // 12dp padding and full width, and the content lambda runs in ColumnScope, so the card's
    // children stack vertically.
    Surface(onClick = onClick, modifier = modifier) {
        Column(modifier = Modifier.padding(12.dp).fillMaxWidth(), content = content)
    }
}
