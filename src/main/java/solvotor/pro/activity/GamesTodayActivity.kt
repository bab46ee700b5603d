/*
 * Shows a strip of fifteen dates around today, loads the soccer, basketball and football games for
 * the chosen date from the stats service, and attaches live TV channels to each game by comparing
 * team names with the program titles and times in those channels' guide. onCreate builds the date
 * lists and hands the activity to GamesTodayScreen, and onResume starts a refresh loop that calls
 * loadGamesDataForDate. That method clears the game lists, starts the three requests and decides
 * whether the guide cache must be rebuilt. A rebuild runs startEpgFetchAndMatch, which filters and
 * groups the channels and reads guide data per group into epgMap; fetchEpgData then turns epgMap
 * into epgCache and the loaded games are matched again. Games that arrive are matched against
 * whatever cache already exists, each game's broadcastingChannels list is changed here only while
 * holding its own lock, and epgVersion is bumped after each matching pass, while onPause and
 * onDestroy cancel both running jobs.
 */
package solvotor.pro.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.AsyncImage
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ESPNStatsService
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import solvotor.pro.item.ItemEPG
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The Compose state fields are internal, so code elsewhere in the module, such as the screen
 * function that receives this activity, can reach them.
 */
class GamesTodayActivity : AppCompatActivity() {
    // --- Gerenciamento de Ciclo de Vida da Atualização Automática ---
    private var refreshJob: Job? = null

    /**
     * Job of the running guide scan; loadGamesDataForDate cancels it and launches a new one
     * whenever it decides the cache must be rebuilt.
     */
    private var loadJob: kotlinx.coroutines.Job? = null
    /**
     * Zero means no finished scan for the current cache. It is reset when the date changes or the
     * cache expires or is empty, and only fetchEpgData sets it to the current time, so while a
     * scan is still running every call to loadGamesDataForDate cancels and restarts it.
     */
    private var lastLoadTime = 0L  // Timestamp da última carga completa
    override fun onResume() {
        super.onResume()
        // Cancels a loop left over from an earlier resume, so a single refresh loop runs at a
        // time.
        refreshJob?.cancel()
        // The loop runs in lifecycleScope, so destroying the activity also ends it; onPause
        // cancels it explicitly so nothing refreshes while the screen is paused.
        refreshJob = lifecycleScope.launch {
            this@GamesTodayActivity.startPeriodicRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // A scan stopped here never reaches fetchEpgData, so lastLoadTime stays at zero and the
        // next load starts a new scan.
        refreshJob?.cancel()
        loadJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel()
        loadJob?.cancel()
    }

    /**
     * Only the key-down action is handled: HOME goes to the app's home screen through ThemeHelper
     * and BACK closes this activity, both consuming the event, and every other key gets the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goToHome(this)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Created in onCreate; loadGamesDataForDate returns without doing anything while this is still
     * null.
     */
    private var espnService: ESPNStatsService? = null

    // Date properties for API fetching and UI display
    internal val dateKeys = ArrayList<String>()
    /**
     * The three date lists are filled together in onCreate, so one index gives the request key,
     * the dd/MM label and the weekday name of the same day.
     */
    internal val dateLabels = ArrayList<String>()
    /**
     * Holds uppercased pt-BR weekday abbreviations, except the middle entry, which is replaced by
     * HOJE.
     */
    internal val dayNames = ArrayList<String>() // "SEG", "HOJE", etc.

    /**
     * Request key of the chosen day, in the same yyyyMMdd form as dateKeys; it is empty until the
     * end of onCreate sets it to today's key.
     */
    internal val selectedDate = mutableStateOf("")

    /**
     * Snapshot lists that are cleared at the start of every load and filled by the service
     * callback for their own sport.
     */
    internal val soccerGames = mutableStateListOf<ESPNStatsService.ESPNGame>()
    internal val basketballGames = mutableStateListOf<ESPNStatsService.ESPNGame>()
    internal val nflGames = mutableStateListOf<ESPNStatsService.ESPNGame>()

    /**
     * Each flag starts true and is set true again by every load. It drops to false on both success
     * and error of its own request, so one failing sport does not leave the others loading.
     */
    internal val isLoadingSoccer = mutableStateOf(true)
    internal val isLoadingBasketball = mutableStateOf(true)
    internal val isLoadingNfl = mutableStateOf(true)

    private val selectedLeague = mutableStateOf("Todos")
    private val selectedSport = mutableStateOf("Todos")

    /**
     * One channel chosen to stand for every channel whose name reduces to the same normalized key.
     * It serves as a key in epgMap, and as a data class its equality and hash come from both
     * fields.
     */
    data class ChannelEpgGroup(val representative: ItemChannel, val variants: List<ItemChannel>)

    // Canal com todas as suas variantes e as programações (EPG) encontradas
    data class ChannelEpgData(
        val channel: ItemChannel,
        val allVariants: List<ItemChannel>,
        val programs: ArrayList<EpgProgram>
    )

    // Cache global de canais com EPG (thread-safe)
    private val epgCache = java.util.concurrent.CopyOnWriteArrayList<ChannelEpgData>()
    /**
     * Date the current epgCache belongs to; a load for any other date clears the cache and forces
     * a new scan.
     */
    private var cachedDate: String = ""
    /**
     * 10 * 60 * 1000 = 600000 ms. It is both the cache lifetime checked in loadGamesDataForDate
     * and the sleep of the first refresh loop.
     */
    private val CACHE_TTL_MS = 10 * 60 * 1000L  // 10 minutos - cache é válido se a última carga foi há menos de 10 min
    /**
     * Game whose details are open, or null. applyEpgDataToGames also updates it when it is in
     * neither the soccer nor the basketball list.
     */
    internal val selectedGame = mutableStateOf<ESPNStatsService.ESPNGame?>(null)
    /**
     * Bumped on Main after guide matching, because the matching itself only changes
     * broadcastingChannels lists in place.
     */
    private val epgVersion = mutableStateOf(0)

    /**
     * Display names for the league filter; selectedLeague starts at the first entry.
     */
    private val leagueOptions = arrayOf(
        "Todos", "Campeonato Brasileiro", "Campeonato Brasileiro S\u00e9rie B", "Brazilian Serie C",
        "Copa do Brasil", "UEFA Champions League", "UEFA Europa League", "Copa do Mundo",
        "CONMEBOL Libertadores", "CONMEBOL Sudamericana", "Premier League", "LALIGA", "Ligue 1", "Bundesliga",
        "Serie A", "Copa das Na\u00e7\u00f5es da \u00c1frica", "Campeonato Chin\u00eas",
        "Campeonato Portugu\u00eas", "Mundial Feminino", "Campeonato Paulista", "Campeonato Carioca",
        "Campeonato Ga\u00facho", "Campeonato Mineiro", "Copa do Nordeste", "Supercopa do Brasil",
        "Eliminat\u00f3rias Eurocopa", "Copa S\u00e3o Paulo", "Copa Am\u00e9rica", "Amistoso",
        "Brasileiro - S20", "Copa do Brasil - S17", "Copa do Brasil - S20", "Panamericano - Futebol Feminino"
    )
    private val sportOptions = arrayOf("Todos", "NBA", "NBL", "WNBA", "NCAA Masculino", "NCAA Feminino", "FIBA")

    /**
     * Wraps the base context with the locale returned by LocaleHelper before the activity resolves
     * any resources.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bloqueia orientação no TV
        if (DeviceUtils.isTv(this)) {
            // Devices detected as TV are fixed to landscape; on other devices the system chooses.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        enableEdgeToEdge()

        IfSupported.makeBarsTransparent(this)

        espnService = ESPNStatsService()

        // Gera lista de datas (-7 a +7 dias)
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        // Keys use Locale.US so their digits stay ASCII whatever the device language; only the
        // weekday names come from the pt-BR locale.
        val sdfLabel = SimpleDateFormat("dd/MM", Locale.US)
        val sdfDay = SimpleDateFormat("EEE", Locale.forLanguageTag("pt-BR"))

        val cal = Calendar.getInstance()
        // Starting seven days back, fifteen passes with a one-day step cover today minus 7 through
        // today plus 7, so pass 7 lands on today.
        cal.add(Calendar.DAY_OF_YEAR, -7)

        for (i in 0..14) {
            val iso = sdf.format(cal.time)
            val label = sdfLabel.format(cal.time)
            val day = sdfDay.format(cal.time).uppercase(Locale.getDefault())

            dateKeys.add(iso)
            dateLabels.add(label)

            // Se for hoje (índice 7), chama de HOJE
            if (i == 7) {
                dayNames.add("HOJE")
            } else {
                dayNames.add(day)
            }

            cal.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Seleciona "Hoje" (índice 7)
        selectedDate.value = dateKeys[7]



        // onCreate itself starts no load; loading begins with the refresh loop launched in
        // onResume.
        setContent {

            GamesTodayScreen(this@GamesTodayActivity)
        }
    }

    /**
     * Recarrega periodicamente os jogos da data selecionada.
     */
    private suspend fun startPeriodicRefresh() {
        // Waits the full cache lifetime before each load, so the first reload comes ten minutes
        // after the loop starts, and only cancellation ends the loop.
        while (true) {
            delay(CACHE_TTL_MS)
            loadGamesDataForDate(selectedDate.value)
        }
    }

    /**
     * Channel row in the game dialog. Focus is kept in remembered state so the row grows by 4
     * percent and takes the accent fill and a 2 dp border while focused.
     */
    @Composable
    fun ChannelItemBadge(channel: ItemChannel, isLightTheme: Boolean, onClick: () -> Unit) {
        var isFocused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.04f else 1f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isLightTheme) Color(0xFFF1F5F9) else Color.White.copy(alpha = 0.05f),
                focusedContainerColor = Color(0xFF00E5FF).copy(alpha = 0.15f)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    BorderStroke(1.dp, if (isLightTheme) Color(0xFFE2E8F0) else Color.White.copy(alpha = 0.08f))
                ),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            )
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = channel.name ?: "",
                    color = if (isLightTheme) Color(0xFF1E293B) else Color.White,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Chip for one day in the date strip. Text turns black when the chip is selected or focused,
     * because both states use the bright accent fill; otherwise it follows the theme.
     */
    @Composable
    fun DateChip(
        dayName: String,
        dateLabel: String,
        isSelected: Boolean,
        isLightTheme: Boolean,
        onClick: () -> Unit
    ) {
        var isFocused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.08f else 1f)
                .width(72.dp)
                .height(60.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.05f),
                focusedContainerColor = Color(0xFF00E5FF)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            )
        ) {
            val textColor = when {
                isSelected || isFocused -> Color.Black
                isLightTheme -> Color(0xFF1E293B)
                else -> Color.White
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = dayName, color = textColor, fontWeight = FontWeight.Bold)
                Text(text = dateLabel, color = textColor)
            }
        }
    }

    /**
     * Same color and focus scheme as DateChip, but with one label padded 12 dp on each side
     * instead of a fixed width.
     */
    @Composable
    fun FilterChipItem(label: String, isSelected: Boolean, isLightTheme: Boolean, onClick: () -> Unit) {
        var isFocused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.08f else 1f)
                .height(34.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.05f),
                focusedContainerColor = Color(0xFF00E5FF)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            )
        ) {
            val textColor = when {
                isSelected || isFocused -> Color.Black
                isLightTheme -> Color(0xFF1E293B)
                else -> Color.White
            }
            Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
                Text(text = label, color = textColor)
            }
        }
    }

    /**
     * Card for one game. A match in isWorldCup gives the card a gradient background and a gold 2
     * dp border, and focus overrides that border color with the accent.
     */
    @Composable
    fun GameCard(game: ESPNStatsService.ESPNGame, isLightTheme: Boolean, onClick: () -> Unit) {
        var isFocused by remember { mutableStateOf(false) }
        val isWorldCup = remember(game.league) { "fifa.world".equals(game.league, ignoreCase = true) }
        val worldCupBrush = remember(isWorldCup) {
            if (isWorldCup) {
                if (isLightTheme) {
                    Brush.linearGradient(listOf(Color(0xFFFFFDF0), Color(0xFFFFF5CC)))
                } else {
                    Brush.linearGradient(listOf(Color(0xFF2A1E00), Color(0xFF140F00)))
                }
            } else {
                null
            }
        }
        // Checked in order: focus first, then the special league, then the theme, so a focused
        // special card shows the accent border.
        val borderColor = remember(isWorldCup, isFocused) {
            when {
                isFocused -> Color(0xFF00E5FF)
                isWorldCup -> if (isLightTheme) Color(0xFFD4AF37) else Color(0xFFFFD700)
                isLightTheme -> Color(0xFFDCDCDC)
                else -> Color.White.copy(alpha = 0.08f)
            }
        }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.05f else 1f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isLightTheme) Color(0xFFEAEAEA) else Color.White.copy(alpha = 0.05f),
                focusedContainerColor = if (isLightTheme) Color(0xFFFFFFFF) else Color.White.copy(alpha = 0.15f)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(if (isFocused || isWorldCup) 2.dp else 1.dp, borderColor))
            )
        ) {
            val textColor = if (isLightTheme) Color(0xFF1E293B) else Color.White
            // Only cards with a gradient get a background modifier; the others keep the surface's
            // container color.
            val boxModifier = if (worldCupBrush != null) {
                Modifier.fillMaxWidth().background(worldCupBrush)
            } else {
                Modifier.fillMaxWidth()
            }
            Box(modifier = boxModifier) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(
                        text = "${game.homeTeam ?: ""} x ${game.awayTeam ?: ""}",
                        color = textColor,
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = game.status ?: "", color = textColor.copy(alpha = 0.6f))
                }
            }
        }
    }

    /**
     * Dialog listing every channel attached to the game. Clicking one passes it to onChannelClick,
     * and dismissal goes to onDismiss.
     */
    @Composable
    fun GameDetailsDialogOverlay(
        game: ESPNStatsService.ESPNGame,
        isDark: Boolean,
        onDismiss: () -> Unit,
        onChannelClick: (ItemChannel) -> Unit
    ) {
        Dialog(onDismissRequest = onDismiss) {
            // IO coroutines can add channels to this list while the dialog draws, so a copy is
            // taken under the list's lock and the loop walks the copy.
            val channels = synchronized(game.broadcastingChannels) { ArrayList(game.broadcastingChannels) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = "${game.homeTeam ?: ""} x ${game.awayTeam ?: ""}",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Badges use the light theme when isDark is false.
                for (channel in channels) {
                    ChannelItemBadge(channel, !isDark) { onChannelClick(channel) }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

    /**
     * Larger, rounder version of FilterChipItem, with bold text and 16 dp padding.
     */
    @Composable
    fun SportTabChip(label: String, isSelected: Boolean, isLightTheme: Boolean, onClick: () -> Unit) {
        var isFocused by remember { mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.08f else 1f)
                .height(40.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) Color(0xFF00E5FF) else Color.White.copy(alpha = 0.05f),
                focusedContainerColor = Color(0xFF00E5FF)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))),
                focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
            )
        ) {
            val textColor = when {
                isSelected || isFocused -> Color.Black
                isLightTheme -> Color(0xFF1E293B)
                else -> Color.White
            }
            Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
                Text(text = label, color = textColor, fontWeight = FontWeight.Bold)
            }
        }
    }

    /**
     * Linha de estatística: valor do mandante, nome da estatística e valor do visitante.
     */
    @Composable
    fun StatRow(label: String, homeValue: String, awayValue: String, isLightTheme: Boolean) {
        // Home and away values sit in fixed 36 dp columns at the two edges, the label takes the
        // remaining width centered, and a divider follows each row.
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = homeValue,
                    modifier = Modifier.width(36.dp),
                    color = if (isLightTheme) Color(0xFF1E293B) else Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = if (isLightTheme) Color(0xFF475569) else Color.White.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = awayValue,
                    modifier = Modifier.width(36.dp),
                    color = if (isLightTheme) Color(0xFF1E293B) else Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Divider(color = if (isLightTheme) Color(0xFFE5E5EA) else Color.White.copy(alpha = 0.08f))
        }
    }

    /**
     * Logo remoto com imagem padrão enquanto carrega ou quando não há URL.
     */
    @Composable
    fun LogoImage(url: String?) {
        // A null or empty url shows the bundled drawable directly; otherwise the same drawable is
        // the placeholder while the remote image loads.
        if (!url.isNullOrEmpty()) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                placeholder = painterResource(2131231687)
            )
        } else {
            Image(
                painter = painterResource(2131231687),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }

    /**
     * Carrega jogos para uma data específica (Soccer, Basketball e NFL)
     */
    internal fun loadGamesDataForDate(date: String) {
        val service = espnService ?: return

        // Cancela requisições anteriores para evitar dados incorretos ou desperdício de banda
        service.client?.let { client ->
            client.dispatcher.cancelAll()
        }

        // Every load starts from empty lists with all three flags raised, so the screen shows
        // loading instead of games from the previous date.
        isLoadingSoccer.value = true
        isLoadingBasketball.value = true
        isLoadingNfl.value = true
        soccerGames.clear()
        basketballGames.clear()
        nflGames.clear()

        // Muda a data do cache se for um dia novo, forçando invalidação
        if (date != cachedDate) {
            // A new date discards every channel found for the old one.
            cachedDate = date
            epgCache.clear() // Limpa imediatamente para garantir que o novo dia comece limpo
            lastLoadTime = 0L

        } else {
            val now = System.currentTimeMillis()
            // Example: if the last scan finished 9 minutes ago and the cache holds data, the cache
            // is kept and no scan starts. At 10 minutes or more, or with nothing cached, the cache
            // is cleared and rebuilt.
            val isCacheExpired = (now - lastLoadTime) >= CACHE_TTL_MS
            val isCacheEmpty = epgCache.isEmpty()

            if (isCacheExpired || isCacheEmpty) {
                // O cache expirou ou não tem dados úteis — reescaneia o banco
                epgCache.clear()
                lastLoadTime = 0L
            }
        }
        // An emptied cache is scanned again from the live channels' EPG.
        if (lastLoadTime == 0L) {
            // A cancelled earlier scan never reaches fetchEpgData, so only the newly launched scan
            // can rebuild the cache.
            loadJob?.cancel()
            loadJob = lifecycleScope.launch { startEpgFetchAndMatch() }
        }

        // The three requests run independently. Each success appends to its own list, matches the
        // new games against the current cache and clears its flag; each error only logs and clears
        // the flag.
        service.loadSoccerGames(date, object : ESPNStatsService.GamesCallback {
            override fun onSuccess(games: MutableList<ESPNStatsService.ESPNGame>) {
                soccerGames.addAll(games)
                // Games that arrive before a scan completes are matched against whatever the cache
                // holds, possibly nothing; onEpgScanCompleted matches them again once the scan is
                // done.
                matchGamesAgainstCache(games)
                isLoadingSoccer.value = false
            }

            override fun onError(error: String) {
                android.util.Log.e("GamesActivity", "Error loading soccer: $error")
                isLoadingSoccer.value = false
            }
        })

        service.loadBasketballGames(date, object : ESPNStatsService.GamesCallback {
            override fun onSuccess(games: MutableList<ESPNStatsService.ESPNGame>) {
                basketballGames.addAll(games)
                matchGamesAgainstCache(games)
                isLoadingBasketball.value = false
            }

            override fun onError(error: String) {
                android.util.Log.e("GamesActivity", "Error loading basketball: $error")
                isLoadingBasketball.value = false
            }
        })

        // The football scoreboard goes through the generic call, which takes sport and league path
        // values, rather than a dedicated method.
        service.loadScoreboard("football", "nfl", date, object : ESPNStatsService.GamesCallback {
            override fun onSuccess(games: MutableList<ESPNStatsService.ESPNGame>) {
                nflGames.addAll(games)
                matchGamesAgainstCache(games)
                isLoadingNfl.value = false
            }

            override fun onError(error: String) {
                android.util.Log.e("GamesActivity", "Error loading NFL: $error")
                isLoadingNfl.value = false
            }
        })
    }

    /**
     * Adiciona ao jogo os canais cujo nome contém uma emissora provável para a liga.
     */
    internal fun matchChannelsToGame(game: ESPNStatsService.ESPNGame, channels: ArrayList<ItemChannel>) {
        // A null league becomes empty and falls into the soccer branch, and so does any league id
        // not listed for basketball or football.
        val league = (game.league ?: "").lowercase()
        val sport = when (league) {
            "womens-college-basketball", "mens-college-basketball", "nba", "nbl", "fiba", "wnba" -> "basketball"
            "nfl" -> "football"
            else -> "soccer"
        }
        val keywords = ArrayList<String>()
        if (sport == "basketball") {
            keywords.add("espn")
            keywords.add("band")
        } else if (sport == "football") {
            keywords.add("espn")
        } else {
            // Within soccer, the listed national and state league ids get one keyword set, six
            // listed European ids another, the continental cup id a third, and every other id a
            // default set of three.
            when (league) {
                "bra.camp.gaucho", "bra.camp.carioca", "bra.camp.mineiro", "bra.1", "bra.2",
                "bra.copa_do_brazil", "bra.camp.paulista" -> {
                    keywords.add("premiere")
                    keywords.add("sportv")
                    keywords.add("globo")
                }
                "eng.1", "esp.1", "fra.1", "ger.1", "ita.1", "por.1" -> {
                    keywords.add("espn")
                }
                "uefa.champions" -> {
                    keywords.add("tnt")
                    keywords.add("space")
                    keywords.add("max")
                }
                else -> {
                    keywords.add("espn")
                    keywords.add("sportv")
                    keywords.add("premiere")
                }
            }
        }
        // The lock is held for the whole loop, so the duplicate check and the add cannot
        // interleave with the other matchers writing to the same list.
        synchronized(game.broadcastingChannels) {
            for (channel in channels) {
                val name = (channel.name ?: "").lowercase()
                if (keywords.isEmpty()) continue
                for (keyword in keywords) {
                    if (name.contains(keyword)) {
                        // Channels are deduplicated by streamID, so a channel already attached
                        // through guide matching is not added twice.
                        if (game.broadcastingChannels.none { it.streamID == channel.streamID }) {
                            game.broadcastingChannels.add(channel)
                        }
                        // One hit is enough; the remaining keywords are not checked for this
                        // channel.
                        break
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive substring test that compareGroups uses to sort groups; a null name counts
     * as unknown.
     */
    private fun isKnownBroadcaster(name: String?): Boolean {
        val n = name?.lowercase() ?: return false
        return n.contains("globo") || n.contains("sbt") || n.contains("band") ||
                n.contains("record") || n.contains("sportv") || n.contains("espn") ||
                n.contains("tnt") || n.contains("bandsports")
    }

    /**
     * Aplica os programas de um canal do EPG aos jogos carregados (e ao jogo selecionado)
     * e incrementa epgVersion para forçar recomposição da UI.
     */
    private fun applyEpgDataToGames(data: ChannelEpgData) {
        // Gathers the games to update from the soccer and basketball lists, plus the selected game
        // when it is in neither; football games are not included here.
        val games = ArrayList<ESPNStatsService.ESPNGame>()
        games.addAll(soccerGames)
        games.addAll(basketballGames)
        val selected = selectedGame.value
        if (selected != null && !games.contains(selected)) {
            games.add(selected)
        }
        // With no games loaded, nothing is updated and the counter is not bumped.
        if (games.isEmpty()) return

        for (program in data.programs) {
            for (game in games) {
                // Finished games are skipped, so a game that has ended keeps the channels it
                // already has but gains no new ones.
                if (!isGameFinished(game) &&
                    programMatchesGame(program.title, program.startTimestamp, program.stopTimestamp, game)
                ) {
                    // A match attaches every variant in the channel group, not only the
                    // representative whose guide was read.
                    synchronized(game.broadcastingChannels) {
                        for (channel in data.allVariants) {
                            if (game.broadcastingChannels.none { it.streamID == channel.streamID }) {
                                game.broadcastingChannels.add(channel)
                            }
                        }
                    }
                }
            }
        }
        // Bumped once per call, after all programs are checked, even when nothing was added.
        epgVersion.value = epgVersion.value + 1
    }

    /**
     * Casa os jogos recebidos com o cache de EPG na thread IO.
     */
    private fun matchGamesAgainstCache(games: List<ESPNStatsService.ESPNGame>) {
        // An empty result starts no coroutine and bumps no counter.
        if (games.isEmpty()) return
        // Matching walks every cached program for every game, so it runs on the IO dispatcher, and
        // only the counter update goes back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            for (game in games) {
                matchGameAgainstCache(game)
            }
            withContext(Dispatchers.Main) {
                epgVersion.value = epgVersion.value + 1
            }
        }
    }

    /**
     * Adiciona ao jogo as variantes dos canais do cache cujo programa corresponde a ele.
     */
    private fun matchGameAgainstCache(game: ESPNStatsService.ESPNGame) {
        if (isGameFinished(game)) return
        // epgCache is a CopyOnWriteArrayList, so this loop walks a snapshot and is not disturbed
        // if the cache is cleared and refilled meanwhile.
        for (data in epgCache) {
            for (program in data.programs) {
                // A game that matches several programs of one channel runs the variant loop each
                // time, and the streamID check keeps duplicates out.
                if (programMatchesGame(program.title, program.startTimestamp, program.stopTimestamp, game)) {
                    synchronized(game.broadcastingChannels) {
                        for (channel in data.allVariants) {
                            if (game.broadcastingChannels.none { it.streamID == channel.streamID }) {
                                game.broadcastingChannels.add(channel)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chamado quando o cache de EPG está pronto: casa os jogos em IO e atualiza a UI na Main.
     */
    private suspend fun onEpgScanCompleted() {
        // Copies all three lists, football included, and matches every game against the freshly
        // built cache.
        withContext(Dispatchers.IO) {
            val games = ArrayList<ESPNStatsService.ESPNGame>()
            games.addAll(soccerGames)
            games.addAll(basketballGames)
            games.addAll(nflGames)
            for (game in games) {
                matchGameAgainstCache(game)
            }
        }
        withContext(Dispatchers.Main) {
            epgVersion.value = epgVersion.value + 1
        }
    }

    /**
     * Indica se o status do jogo é de partida encerrada, adiada ou cancelada.
     */
    private fun isGameFinished(game: ESPNStatsService.ESPNGame?): Boolean {
        // Any substring match counts, case-insensitive, so a status containing "pen" anywhere is
        // treated as finished, while "ft" only counts as a whole word. A null game or status gives false.
        val status = game?.status ?: return false
        // Example: halftime contains the letters ft but not as a whole word, and none of the other
        // markers, so it counts as unfinished.
        val s = status.lowercase()
        return s.contains("final") || Regex("\\bft\\b").containsMatchIn(s) || s.contains("p\u00f3s") ||
                s.contains("pos-") || s.contains("postponed") ||
                s.contains("cancel") || s.contains("encerrado") ||
                s.contains("susp") || s.contains("aet") || s.contains("pen") ||
                s.contains("fim")
    }

    /**
     * Valida se um programa do EPG pertence de fato ao Jogo avaliado
     */
    private fun programMatchesGame(
        title: String?,
        startTimestamp: Long,
        stopTimestamp: Long,
        game: ESPNStatsService.ESPNGame
    ): Boolean {
        // Evidence is tried from strongest to weakest: both team names in the title match at any
        // time, and only after that can a single team match, provided the times line up.
        if (title.isNullOrEmpty()) return false
        val programTitle = title.lowercase()
        val home = (game.homeTeam ?: "").lowercase()
        val away = (game.awayTeam ?: "").lowercase()

        // Ambos os times no título casam independentemente do horário
        if (home.isNotEmpty() && away.isNotEmpty()) {
            // The word-level fallback ignores words of three characters or fewer. Example: home
            // river city and away lake town against the title river x lake: river (5) and lake (4)
            // are both found, so the program matches whatever its time.
            if (programTitle.contains(home) && programTitle.contains(away)) return true
            val homeWords = home.split(Regex("\\s+"))
            val awayWords = away.split(Regex("\\s+"))
            if (homeWords.any { it.length > 3 && programTitle.contains(it) } &&
                awayWords.any { it.length > 3 && programTitle.contains(it) }
            ) {
                return true
            }
        }

        // Com apenas um time, exige que o horário do jogo esteja perto do programa (6h) ou dentro dele
        val gameTime = parseIsoTimestamp(game.date)
        // Rejected when either time is missing, or when the game is more than 21600 from the
        // program start and also outside the program. Example: with start S and stop S + 36000, a
        // game at S + 25200 passes because it falls inside the program, and a game at S - 7200
        // passes because it is within 21600 of the start.
        if (gameTime <= 0L || startTimestamp <= 0L ||
            (Math.abs(gameTime - startTimestamp) > 21600L &&
                    (gameTime < startTimestamp || gameTime >= stopTimestamp))
        ) {
            return false
        }

        // Single-team checks try home first, then away, each by full name or by any word longer
        // than three characters.
        if (home.isNotEmpty()) {
            if (programTitle.contains(home)) return true
            if (home.split(Regex("\\s+")).any { it.length > 3 && programTitle.contains(it) }) return true
        }

        if (away.isEmpty()) return false
        if (programTitle.contains(away)) return true
        return away.split(Regex("\\s+")).any { it.length > 3 && programTitle.contains(it) }
    }

    /**
     * Converte uma data ISO (UTC) em segundos desde a época; retorna 0 se inválida.
     */
    private fun parseIsoTimestamp(value: String?): Long {
        // Drops a trailing Z and any fractional part, then picks the pattern by length: 16
        // characters means minutes only, and any other length is parsed with seconds; both are
        // read as UTC.
        if (value.isNullOrEmpty()) return 0L
        try {
            var text: String = value
            if (text.endsWith("Z", ignoreCase = true)) {
                text = text.substring(0, text.length - 1)
            }
            // Splitting at the first dot discards the fractional seconds and everything after
            // them.
            if (text.contains(".")) {
                text = text.split(".")[0]
            }
            val format: DateFormat = if (text.length == 16) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            }
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date = format.parse(text)
            if (date != null) {
                return date.time / 1000L
            }
        } catch (e: Exception) {
            // A parse error is printed and becomes 0, which programMatchesGame treats as having no
            // time.
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * Built in fetchEpgData: the title prefers the decoded one, and timestamps are the guide
     * values converted to Long, or 0 when missing or not numeric.
     */
    data class EpgProgram(val title: String, val startTimestamp: Long, val stopTimestamp: Long)


    /**
     * Every early exit still calls fetchEpgData, so lastLoadTime is set even when nothing was
     * found; an empty cache is still rescanned on the next load.
     */
    private suspend fun startEpgFetchAndMatch() {
        val sp = SPHelper(this)
        val jsHelper = JSHelper(this)
        /**
         * The channel source depends on the login type: playlist logins read playlist channels,
         * all others the non-adult live channels, and the read runs on the IO dispatcher.
         */
        val channels = withContext(Dispatchers.IO) {
            if (sp.getLoginType() == "playlist") jsHelper.getPlaylistChannels() else jsHelper.getNonAdultLiveChannels()
        }
        if (channels.isNullOrEmpty()) {
            fetchEpgData()
            return
        }

        val filtered = ArrayList<ItemChannel>()
        // Keep channels whose name contains a sports broadcaster keyword
        val keywords = arrayOf("espn", "sportv", "premiere", "tnt", "goat", "caze", "cazé", "dazn", "paramount", "bandsports", "globo", "sbt", "band", "record")
        /**
         * Lowercasing with Locale.ROOT keeps the test independent of the device language, and the
         * break adds each channel at most once.
         */
        for (it in channels) {
            val nm = (it.name ?: "").lowercase(Locale.ROOT)
            for (k in keywords) {
                if (nm.contains(k)) {
                    filtered.add(it)
                    break
                }
            }
        }
        if (filtered.isEmpty()) {
            fetchEpgData()
            return
        }

        // group by normalized base and pick first variant
        val groups = LinkedHashMap<String, ArrayList<ItemChannel>>()
        for (ch in filtered) {
            // Drops whole-word quality, backup and language tags, removes every character outside
            // a-z, 0-9 and whitespace (accented letters included), and collapses spaces. Example:
            // abc hd and abc fhd both become abc and share one group.
            val base = run {
                val s = (ch.name ?: "").lowercase(Locale.ROOT)
                s.replace(Regex("\\b(hd|fhd|sd|4k|2k|uhd|h265|hevc|raw|alt|opt|1080p|720p|576p|vip|alternative|backup|loca|local|lan|br|pt|es|en)\\b"), "").replace(Regex("[^a-z0-9\\s]"), "").replace(Regex("\\s+"), " ").trim()
            }
            // A name made only of tags and symbols normalizes to empty and is grouped under its
            // plain lowercased name instead.
            val key = base.ifEmpty { (ch.name ?: "").lowercase(Locale.ROOT) }
            groups.getOrPut(key) { ArrayList() }.add(ch)
        }

        val snapshot = ArrayList<ChannelEpgGroup>()
        for (entry in groups.entries) {
            val variants = entry.value
            if (variants.isEmpty()) continue
            // The first channel in list order becomes the representative whose guide is read; its
            // siblings are attached together with it when a program matches.
            val rep = variants[0]
            snapshot.add(ChannelEpgGroup(rep, variants))
        }
        /**
         * Known broadcasters sort first, so their groups are read before the epgLimit cap is
         * reached.
         */
        snapshot.sortWith(this::compareGroups)

        if (snapshot.isEmpty()) {
            fetchEpgData()
            return
        }

        /**
         * A missing URL becomes an empty string and is still passed to the guide call.
         */
        val baseUrl = sp.buildUrlFor("player_api.php") ?: ""
        val user = sp.getUsername()
        val pass = sp.getPassword()

        withContext(Dispatchers.IO) {
            for (group in snapshot) {
                // Stops on cancellation or once epgMap holds epgLimit groups; the size is read
                // under the same lock that guards the writes.
                if (!isActive || synchronized(epgMap) { epgMap.size } >= epgLimit) break
                val rep = group.representative
                try {
                    // The guide call is looked up by reflection on JSHelper.epg with six String
                    // parameters; if the lookup or the call throws, the catch below skips only
                    // this group.
                    val method = JSHelper.epg.javaClass.getMethod(
                        "getEPGData",
                        String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        String::class.java, String::class.java
                    )
                    // A result that is not an ArrayList becomes null through the safe cast and is
                    // skipped like an empty one.
                    val result = method.invoke(
                        JSHelper.epg, baseUrl, user, pass,
                        rep.catName, rep.streamID, ""
                    ) as? ArrayList<ItemEPG>
                    if (result.isNullOrEmpty()) continue
                    val unique = LinkedHashMap<String, ItemEPG>()
                    for (e in result) {
                        // Entries with the same start, stop and title collapse into one. Each part
                        // falls back to its other field when the first is null, and a later
                        // duplicate replaces the earlier value but keeps the earlier position in
                        // the map.
                        val k = "${e.startTimestamp ?: e.startTime ?: ""}:${e.stopTimestamp ?: e.stopTime ?: ""}:${e.title ?: e.sDecodedTitle ?: ""}"
                        unique[k] = e
                    }
                    // isActive is checked again under the lock, so a scan cancelled during the
                    // network call does not store its result.
                    synchronized(epgMap) { if (isActive) epgMap[group] = ArrayList(unique.values) }
                } catch (_: Throwable) {
                    // ignore per-group failures
                }
            }
        }

        /**
         * Reached when the loop ends, whether it ran out of groups or hit the cap.
         */
        fetchEpgData()
    }

    /**
     * Each pass loads before anything else, so starting the loop always gives one load for the
     * selected date, whatever day that is.
     */
    private suspend fun CoroutineScope.startPeriodicRefresh() {
        while (isActive) {
            val currentDate = selectedDate.value
            loadGamesDataForDate(currentDate)
            // Today's key is computed on every pass, so after midnight the loop stops if the
            // selected key still holds the previous day.
            val todayDate = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            // Only today's date keeps refreshing every minute. A date changed during
            // loadGamesDataForDate also ends the loop.
            if (selectedDate.value != todayDate) break
            // One minute between passes. loadGamesDataForDate rebuilds the guide cache only when
            // it is at least CACHE_TTL_MS old or empty, so most passes reload the games but reuse
            // the cache.
            delay(60_000L)
        }
    }

    /** EPG of the scanned channel groups, at most epgLimit of them. */
    private val epgMap = LinkedHashMap<ChannelEpgGroup, ArrayList<ItemEPG>>()
    /**
     * Upper bound on the groups read in one scan; the count includes any entries already in
     * epgMap.
     */
    private val epgLimit = 40

    /** Known broadcasters are scanned first, then by name. */
    private fun compareGroups(a: ChannelEpgGroup, b: ChannelEpgGroup): Int {
        // Boolean compareTo orders false before true, so comparing b with a puts known
        // broadcasters first. Example: a known and b not gives false.compareTo(true) = -1, placing
        // a ahead; equal status falls back to case-insensitive name order.
        val known = isKnownBroadcaster(b.representative.name).compareTo(isKnownBroadcaster(a.representative.name))
        return if (known != 0) known else (a.representative.name ?: "").compareTo(b.representative.name ?: "", ignoreCase = true)
    }

    /** Turns the scanned EPG into the cache the games are matched against, then matches them. */
    private suspend fun fetchEpgData() {
        // The cache is cleared first, so matchers running during the loop below may see a partial
        // cache.
        epgCache.clear()
        // Runs under epgMap's lock, so no scan can add entries between the conversion and the
        // clear.
        synchronized(epgMap) {
            for ((group, items) in epgMap) {
                val programs = ArrayList<EpgProgram>()
                // Missing or non-numeric timestamps become 0 and fail the time check in
                // programMatchesGame, so such programs only match when both teams appear in the
                // title.
                for (e in items) programs.add(EpgProgram(e.sDecodedTitle ?: e.title ?: "", e.startTimestamp?.toLongOrNull() ?: 0L, e.stopTimestamp?.toLongOrNull() ?: 0L))
                epgCache.add(ChannelEpgData(group.representative, group.variants, programs))
            }
            // Emptying the map lets the next scan count up to epgLimit from zero.
            epgMap.clear()
        }
        // Marks the cache fresh, so loadGamesDataForDate will not rescan the same date for
        // CACHE_TTL_MS unless the cache is empty.
        lastLoadTime = System.currentTimeMillis()
        // onEpgScanCompleted switches to IO for the matching and to Main for the counter, whatever
        // dispatcher the scan is running on.
        onEpgScanCompleted()
    }
}
