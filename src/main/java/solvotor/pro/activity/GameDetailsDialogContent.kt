/*
 * Renders the body of a game-details dialog: a score header, match statistics, a where-to-watch
 * channel section and a close button, all inside one vertically scrolling column. It creates nine
 * state holders and hands them to activity.loadAdvancedStatsForGame from a LaunchedEffect. Their
 * values are then read while composing, so whatever the activity writes into them re-renders the
 * statistics section. Team logos, stat rows and channel entries are drawn by composables on the
 * activity. The channel list is copied and re-read only when the activity's channelsVersion value
 * changes.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ESPNStatsService
import java.util.Locale

/**
 * The caller supplies onClick, which is wired only to the bottom button, and onChannelClick, which
 * receives the specific channel whose entry was tapped.
 */
@Composable
internal fun GameDetailsDialogContent(
    activity: GamesTodayActivity,
    game: ESPNStatsService.ESPNGame,
    isDark: Boolean,
    onClick: () -> Unit,
    onChannelClick: (ItemChannel) -> Unit
) {
    // Possession starts at 50 on both sides, so before any load the text reads 50% and 50% and the
    // bar is half full. These holders are remembered without keys, so if a different game is
    // passed in they keep the previous values until the loader overwrites them.
    val homeAi = remember { mutableStateOf(50) }
    val awayAi = remember { mutableStateOf(50) }
    // Shot, corner and foul counts start at 0 and are displayed as the string "0" until written.
    val homeStats = remember { mutableStateOf(0) }
    val awayStats = remember { mutableStateOf(0) }
    val homeCorners = remember { mutableStateOf(0) }
    val awayCorners = remember { mutableStateOf(0) }
    val homeFouls = remember { mutableStateOf(0) }
    val awayFouls = remember { mutableStateOf(0) }
    // Starts false, which selects the "not available" message; the statistics rows appear only
    // once this becomes true.
    val statsLoading = remember { mutableStateOf(false) }

    // Captured here and read further down, where its value keys the cached channel list.
    val channelsVersion = activity.channelsVersion

    // Carrega as estatísticas da partida pela Activity
    LaunchedEffect(game.eventId, game.leagueCode) {
        // Runs on first composition and is cancelled and restarted whenever eventId or leagueCode
        // changes. The holders are passed as objects rather than values, so the activity can write
        // results into them and trigger recomposition.
        activity.loadAdvancedStatsForGame(
            game,
            homeAi,
            awayAi,
            homeStats,
            awayStats,
            homeCorners,
            awayCorners,
            homeFouls,
            awayFouls,
            statsLoading
        )
    }

    // Example: on a TV the dialog takes 85% of the available width, otherwise 95%.
    val isTv = DeviceUtils.isTv(LocalContext.current)
    val widthFraction = if (isTv) 0.85f else 0.95f

    // Outer card: a rounded, bordered surface with 16dp of inner padding, whose colours switch on
    // isDark.
    Box(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .clip(RoundedCornerShape(16.dp))
            .background(if (isDark) Color(0xFFF5F5F7) else Color(0xFF0F172A))
            .border(
                width = 1.dp,
                color = if (isDark) Color(0xFFE5E5EA) else Color.White.copy(alpha = 0.08f),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp)
    ) {
        // Lets the content scroll when the statistics and channel list are taller than the space
        // the dialog gets.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .verticalScroll(scrollState)
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (isDark) Color(0xFFFFFFFF) else Color.White.copy(alpha = 0.03f))
                    .border(
                        width = 1.dp,
                        color = if (isDark) Color(0xFFE5E5EA) else Color.White.copy(alpha = 0.05f),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Time da Casa
                Column(
                    modifier = Modifier.weight(1.0f, true),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Home logo at the left. The two team columns share a weight of 1, so they
                    // split the width left over after the central score column.
                    activity.TeamLogo(game.homeLogo)
                    Spacer(Modifier.height(4.dp))
                    // A null abbreviation shows as empty text. Locale.ROOT keeps uppercasing
                    // independent of the device language.
                    Text(
                        game.homeAbbreviation?.uppercase(Locale.ROOT) ?: "",
                        color = if (isDark) Color(0xFF1E293B) else Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Placar Central
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null score falls back to "0" on its side only. For example, a null home
                    // score and an away score of "2" render as "0 - 2".
                    Text(
                        "${game.homeScore ?: "0"} - ${game.awayScore ?: "0"}",
                        color = if (isDark) Color(0xFF0284C7) else Color(0xFF00E5FF),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Spacer(Modifier.height(4.dp))
                    // The status line is blank when statusDetail is null.
                    Text(
                        game.statusDetail ?: "",
                        color = if (isDark) Color(0xFF475569) else Color(0xFFB0BEC5),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Time Visitante
                Column(
                    modifier = Modifier.weight(1.0f, true),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Away logo at the right, mirroring the home column.
                    activity.TeamLogo(game.awayLogo)
                    Spacer(Modifier.height(4.dp))
                    Text(
                        game.awayAbbreviation?.uppercase(Locale.ROOT) ?: "",
                        color = if (isDark) Color(0xFF1E293B) else Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // Estatísticas
            Text(
                "Estat\u00edsticas da Partida",
                modifier = Modifier.padding(bottom = 8.dp),
                color = if (isDark) Color(0xFF0F172A) else Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            // The possession row, its bar and the three stat rows are shown only while
            // statsLoading.value is true.
            if (statsLoading.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(vertical = 6.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Both percentages are shown exactly as stored. Nothing here forces them
                        // to add up to 100.
                        Text(
                            "${homeAi.value}%",
                            color = if (isDark) Color(0xFF1E293B) else Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            "Posse de Bola",
                            color = if (isDark) Color(0xFF475569) else Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            "${awayAi.value}%",
                            color = if (isDark) Color(0xFF1E293B) else Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // The lambda form reads homeAi when the bar is drawn. Example: a value of 62
                    // gives progress 0.62, filling 62% of the track from the start edge.
                    LinearProgressIndicator(
                        progress = { homeAi.value / 100f },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp)),
                        color = Color(0xFF00E5FF),
                        trackColor = Color.LightGray.copy(alpha = 0.3f)
                    )
                }
                // Each count is converted with toString, so the default 0 shows as "0".
                activity.StatComparisonRow(
                    "Chutes a Gol",
                    homeStats.value.toString(),
                    awayStats.value.toString(),
                    isDark
                )
                activity.StatComparisonRow(
                    "Escanteios",
                    homeCorners.value.toString(),
                    awayCorners.value.toString(),
                    isDark
                )
                activity.StatComparisonRow(
                    "Faltas",
                    homeFouls.value.toString(),
                    awayFouls.value.toString(),
                    isDark
                )
            } else {
                // Shown whenever statsLoading is false, including the initial state before any
                // load.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "Estat\u00edsticas em tempo real n\u00e3o dispon\u00edveis.",
                        color = if (isDark) Color(0xFF475569) else Color.White.copy(alpha = 0.5f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // The channel section below is composed only when GamesTodayActivity.isGameFinished
            // reports the game as not finished; otherwise the close button follows directly after
            // this gap.
            Spacer(Modifier.height(16.dp))

            // Canais de transmissão
            if (!GamesTodayActivity.isGameFinished(game)) {
                // The heading follows game.isSearchingChannels, reading "searching" while a lookup
                // is pending and "where to watch" afterwards.
                Text(
                    if (game.isSearchingChannels) "Procurando canais..." else "Onde Assistir",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = if (isDark) Color(0xFF475569) else Color(0xFFB0BEC5),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                if (game.isSearchingChannels) {
                    // Placeholders pulsantes enquanto os canais são buscados
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Draws three placeholder bars. Each iteration creates its own infinite
                        // transition, so all three pulse on the same 600ms cycle.
                        repeat(3) {
                            // Alpha animates from 0.3 to 0.7 over 600ms and then reverses,
                            // repeating for as long as the placeholders stay in composition.
                            val alpha by rememberInfiniteTransition("skeleton_pulsing").animateFloat(
                                initialValue = 0.3f,
                                targetValue = 0.7f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(600),
                                    repeatMode = RepeatMode.Reverse
                                ),
                                label = "skeleton_alpha"
                            )
                            // In the non-dark branch, alpha is scaled by 0.05, so the fill only
                            // ranges from 0.015 to 0.035.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        if (isDark) Color.LightGray.copy(alpha = alpha)
                                        else Color.White.copy(alpha = alpha * 0.05f)
                                    )
                            )
                        }
                    }
                } else {
                    // The version value is read during composition and serves only as the cache
                    // key on the next line.
                    val version = channelsVersion.value
                    // toList copies broadcastingChannels, and the copy is rebuilt only when
                    // version differs from the previous composition. A change to
                    // broadcastingChannels without a version change is not shown here.
                    val channels = remember(version) { game.broadcastingChannels.toList() }
                    if (channels.isNotEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Entries keep the order of the copied list. Each click lambda
                            // captures its own loop channel, so a tap reports the matching entry.
                            for (channel in channels) {
                                activity.ChannelItem(channel, isDark, { onChannelClick(channel) })
                            }
                        }
                    } else {
                        // Shown when the search has finished but the copied list is empty.
                        Text(
                            "Nenhum canal de transmiss\u00e3o associado.",
                            modifier = Modifier.padding(vertical = 4.dp),
                            color = if (isDark) Color(0xFF475569) else Color.White.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            // The button only forwards to the caller's onClick. It does nothing else in this
            // composable.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isDark) Color(0xFF0284C7) else Color(0xFF00E5FF).copy(alpha = 0.2f),
                    contentColor = if (isDark) Color.White else Color(0xFF00E5FF)
                )
            ) {
                Text("Fechar")
            }
        }
    }
}
