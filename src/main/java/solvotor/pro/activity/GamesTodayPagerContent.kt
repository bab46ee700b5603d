/*
 * Renders one page of the games-today pager. It picks a games list and a loading flag from the
 * activity by page index and narrows the soccer and basketball lists by the current filter. It
 * then shows a spinner, an empty-state message or a fixed-column grid. Page 0 is soccer, page 1 is
 * basketball and every other page shows the other games, which are never filtered. Filtering maps
 * a display name to a single league code through two private lookups that compare
 * case-insensitively.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import solvotor.pro.R

/**
 * spanCount sets the grid's fixed column count; enabled here only switches the empty-state colors.
 */
class GamesTodayPagerContent(
    private val activity: GamesTodayActivity,
    private val spanCount: Int,
    private val enabled: Boolean
) {
    @androidx.compose.runtime.Composable
    fun Content(scope: PagerScope, page: Int) {
        val activeList = when (page) {
            0 -> {
                val f = activity.soccerFilter.value
                if (f == "Todos") activity.soccerGames else activity.soccerGames.filter { soccerMatches(f, it.leagueCode) }
            }
            // Same rule for basketball, e.g. "NCAA Feminino" keeps only games coded
            // "womens-college-basketball".
            1 -> {
                val f = activity.basketballFilter.value
                if (f == "Todos") activity.basketballGames else activity.basketballGames.filter { basketballMatches(f, it.leagueCode) }
            }
            else -> activity.otherGames
        }
        // Uses the same page mapping as the list above, so page 2 and higher all share
        // otherLoading.
        val activeLoading = when (page) {
            0 -> activity.soccerLoading.value
            1 -> activity.basketballLoading.value
            else -> activity.otherLoading.value
        }

        // The 24dp horizontal padding wraps all three states: spinner, empty message and grid.
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
            // Loading is checked first, so the spinner replaces the grid even when the list
            // already holds games.
            if (activeLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color(0xFFEEEE44))
                }
            } else if (activeList.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // With enabled the icon and text use one fixed slate color; otherwise they
                        // are white at 0.5 and 0.7 alpha.
                        androidx.compose.material3.Icon(
                            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = if (enabled) Color(0xFF475569) else Color.White.copy(alpha = 0.5f)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        androidx.compose.material3.Text(
                            text = androidx.compose.ui.res.stringResource(id = R.string.no_games_today),
                            color = if (enabled) Color(0xFF475569) else Color.White.copy(alpha = 0.7f),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            } else {
                // The grid has spanCount equal columns, 12dp gaps between rows and between
                // columns, and 12dp padding above the first row and below the last.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(spanCount),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    itemsIndexed(activeList) { _, _ -> }
                }
            }
        }
    }
    
    // Internal helpers for filtering
    private fun soccerMatches(filterName: String, code: String?): Boolean { return when (filterName) {
        "LALIGA" -> "esp.1".equals(code, true)
        "Amistoso" -> "fifa.friendly".equals(code, true)
        "Copa do Mundo" -> "fifa.world".equals(code, true)
        "Bundesliga" -> "ger.1".equals(code, true)
        "Copa América" -> "conmebol.america".equals(code, true)
        "Serie A" -> "ita.1".equals(code, true)
        "Copa do Brasil" -> "bra.copa_do_brazil".equals(code, true)
        "Supercopa do Brasil" -> "bra.supercopa_do_brazil".equals(code, true)
        "Campeonato Chinês" -> "chn.1".equals(code, true)
        "Campeonato Gaúcho" -> "bra.camp.gaucho".equals(code, true)
        "Campeonato Brasileiro Série B" -> "bra.2".equals(code, true)
        "Copa do Brasil - S17" -> "bra.u17_copa".equals(code, true)
        "Copa do Brasil - S20" -> "bra.u20_copa".equals(code, true)
        "Eliminatórias Eurocopa" -> "uefa.euroq".equals(code, true)
        "CONMEBOL Sudamericana" -> "conmebol.sudamericana".equals(code, true)
        "Campeonato Carioca" -> "bra.camp.carioca".equals(code, true)
        "UEFA Europa League" -> "uefa.europa".equals(code, true)
        "Copa do Nordeste" -> "bra.copa_do_nordeste".equals(code, true)
        "Copa das Nações da África" -> "caf.nations".equals(code, true)
        "Brazilian Serie C" -> "bra.3".equals(code, true)
        "Copa São Paulo" -> "bra.copa_sp".equals(code, true)
        "Campeonato Mineiro" -> "bra.camp.mineiro".equals(code, true)
        "Campeonato Português" -> "por.1".equals(code, true)
        "Panamericano - Futebol Feminino" -> "pan.w.football".equals(code, true)
        "Premier League" -> "eng.1".equals(code, true)
        "CONMEBOL Libertadores" -> "conmebol.libertadores".equals(code, true)
        "Mundial Feminino" -> "fifa.wwc".equals(code, true)
        "Campeonato Brasileiro" -> "bra.1".equals(code, true)
        "Campeonato Paulista" -> "bra.camp.paulista".equals(code, true)
        "UEFA Champions League" -> "uefa.champions".equals(code, true)
        "Ligue 1" -> "fra.1".equals(code, true)
        "Brasileiro - S20" -> "bra.u20".equals(code, true)
        else -> false
    } }
    /**
     * Works like the soccer lookup: each name maps to one code compared with ignoreCase, and a
     * null code or an unlisted name returns false.
     */
    private fun basketballMatches(filterName: String, code: String?): Boolean { return when (filterName) {
        "NCAA Masculino" -> "mens-college-basketball".equals(code, true)
        "NBA" -> "nba".equals(code, true)
        "NBL" -> "nbl".equals(code, true)
        "FIBA" -> "fiba".equals(code, true)
        "WNBA" -> "wnba".equals(code, true)
        "NCAA Feminino" -> "womens-college-basketball".equals(code, true)
        else -> false
    } }
}
