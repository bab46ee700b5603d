package solvotor.pro.activity

import android.app.SearchManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemUnified
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.GetUnifiedSearch
import solvotor.pro.utils.legacy.GetUnifiedSearchListener
import solvotor.pro.utils.security.ParentalLockManager
import solvotor.pro.viewmodel.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Private, so only this file can use the back arrow.
 */
private val searchLambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}

/**
 * Public, unlike the back arrow, so code outside this file can reference the 20dp mic icon.
 */
val searchLambda2: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.mic_icon),
        contentDescription = "Mic",
        modifier = Modifier.size(20.dp)
    )
}


/**
 * Search screen with two paths: TV devices use SearchViewModel state, while phones and tablets
 * keep the query, results and loading flag here and search through GetUnifiedSearch, with this
 * activity as its listener.
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity(), GetUnifiedSearchListener {
    @javax.inject.Inject lateinit var appDatabase: dagger.Lazy<solvotor.pro.data.database.AppDatabase>
    val appDatabaseLazy get() = appDatabase
    @JvmField
    var prefHelper: SPHelper? = null
    internal val viewModel: SearchViewModel by viewModels()

    private val searchQuery = mutableStateOf("")
    val searchResults = mutableStateListOf<ItemUnified>()
    private val loading = mutableStateOf(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTv = DeviceUtils.isTvDevice(this)

        // ✨ Forçar landscape apenas para TVs; celulares/tablets seguem sensor
        requestedOrientation = if (isTv) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Setup padrão centralizado
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)


        prefHelper = SPHelper(this)
        intent.getStringExtra(getString(R.string.sk_search_name))

        // Runs before setContent, so a query that arrives with the launch intent is already in
        // state when the UI first composes.
        handleIntent(getIntent())

        setContent {
            SearchContent(isTv)
        }
    }


    @Composable
    private fun SearchContent(isTv: Boolean) {
        // The TV and mobile layouts read different query state, the view model versus searchQuery.
        if (isTv) {
            TvSearchRoute()
        } else {
            NovoLayouts.SearchActivity(
                layout = NovoLayouts.SearchMobileLayout(),
                currentQuery = searchQuery.value,
                onQueryChange = { searchQuery.value = it },
                onSearch = { performSearch() },
                onCancel = { finish() },
                results = searchResults,
                isSearching = loading.value
            ) { item ->
                handleUnifiedSearchResult(item, this)
            }
        }
    }

    @Composable
    private fun TvSearchRoute() {
        val uiState = viewModel.uiState.collectAsState().value
        val navController = rememberNavController()

        Box(modifier = Modifier.fillMaxSize()) {
            NovoLayouts.TVSearchActivity(
                nav = navController,
                search = uiState,
                onItemClick = { item -> handleIntentResult(item, this@SearchActivity) },
                onQueryChange = { q -> viewModel.queryInput.value = q },
                onSearch = { viewModel.search() },
                onCancelClick = { finish() }
            )
        }
    }

    fun performSearch() {
        val query = searchQuery.value.trim()

        // The query is trimmed first, so a whitespace-only query counts as empty. It shows a toast
        // and leaves the loading flag and any earlier results unchanged.
        if (query.isEmpty()) {
            // Use string resource
            Toasty.show(this, getString(R.string.enter_valid_data))
            return
        }

        // Loading is set and old results are cleared before the async search starts, so stale
        // items are never shown beside new ones.
        setLoading(true)
        searchResults.clear()

        // We pass 'this' as the listener
        GetUnifiedSearch(this, query, this).execute()
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /** A voice query with no letters or digits left after sanitizing: ends loading, asks for a valid search. */
    fun showEmptyVoiceQuery() {
        setLoading(false)
        Toasty.show(this, getString(R.string.enter_valid_data))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are handled. HOME and BACK are consumed here, and every other key
        // goes to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    ThemeHelper.launchStartScreen(this)
                    return true
                }
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun handleIntent(intent: Intent) {
        when (intent.action) {
            // --- 1. UNIVERSAL SEARCH ---
            Intent.ACTION_SEARCH -> {
                val query = intent.getStringExtra(SearchManager.QUERY)

                if (!query.isNullOrEmpty()) {
                    // ✅ Set the query in the UI
                    searchQuery.value = query

                    // ✅ Execute the combined search
                    performSearch()

                    // Também repassa a consulta ao ViewModel; falhas aqui são ignoradas
                    try {
                        // The mobile search above has already started. Any exception here is
                        // swallowed so the view model copy cannot undo it. Both stores are written
                        // because the TV layout reads only viewModel.queryInput.
                        viewModel.queryInput.value = query
                    } catch (_: Exception) {
                    }
                }
            }

            // --- 2. VOICE ASSISTANT (play from search) ---
            MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH -> {
                val query = intent.getStringExtra(SearchManager.QUERY)

                if (!query.isNullOrEmpty()) {
                    // Show query in UI
                    searchQuery.value = query
                    // This path shows the query and the loading state but does not call
                    // performSearch. Playback lookup runs off the main thread on the IO
                    // dispatcher.
                    setLoading(true)

                    // ✅ Trigger Auto-Play
                    lifecycleScope.launch(Dispatchers.IO) {
                        handleVoicePlayFromSearch(query, this@SearchActivity)
                    }
                }
            }
            // --- 3. DEEP LINKS ---
            Intent.ACTION_VIEW -> {
                val uri = intent.data
                if (uri != null) {
                    // Extrai caminho completo dos segmentos da URI
                    val pathSegments = uri.pathSegments

                    // Tenta obter penúltimo e último segmentos; se não houver penúltimo usa o primeiro
                    val primary = pathSegments.getOrNull(pathSegments.size - 2) ?: pathSegments.getOrNull(0)
                    // For a path like /a/b/c the segments are [a, b, c], so primary is "b" (second
                    // to last) and fallback is "c". With a single segment [x], index -1 gives
                    // null, so primary and fallback are both "x". With no segments both are null
                    // and nothing is launched.
                    val fallback = pathSegments.lastOrNull()

                    if (!primary.isNullOrEmpty() && !fallback.isNullOrEmpty()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            handleIntentPath(this@SearchActivity, primary, fallback)
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent() calls return this newest intent
        // rather than the one that first started the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    @Composable
    fun SearchResultCard(
        unified: ItemUnified,
        onClick: () -> Unit
    ) {
        val isFocused = remember { mutableStateOf(false) }

        val context = LocalContext.current

        val helper = remember { SPHelper(context) }

        // ✅ Observa a senha para recalcular o bloqueio ao alterar configurações
        val currentPassword = helper.getAdultPassword()

        // Keyed on the item and the current adult password, so changing the password in settings
        // recomputes the lock on the next recomposition. An empty password means the card is never
        // locked, even for restricted content.
        val isLocked = remember(unified, currentPassword) {
            ParentalLockManager.isRestricted(
                context,
                unified.name,
                unified.categoryID,
                unified.type
            ) && helper.getAdultPassword().isNotEmpty()
        }

        // 2. Determine Assets based on type
        val typeLabel = when (unified.type) {
            "channel" -> getString(R.string.live_tv)
            "movie" -> getString(R.string.movie)
            "series" -> getString(R.string.tv_series)
            else -> ""
        }
        // Unknown types fall back to the generic play icon, and the label above falls back to an
        // empty string.
        val typeIcon = when (unified.type) {
            "channel" -> R.drawable.home_panel_icon_tv
            "movie" -> R.drawable.home_panel_icon_movie
            "series" -> R.drawable.home_panel_icon_serie
            else -> R.drawable.exo_icon_play
        }

        // --- FOCUS STYLES (TV Token Based) ---
        val tokens = ClickableSurfaceDefaults

        // The card grows by 4% when it has focus.
        val scale = tokens.scale(
            focusedScale = 1.04f
        )


        val colors = tokens.colors(
            containerColor = Color.White.copy(alpha = 0.06f),
            focusedContainerColor = Color.White.copy(alpha = 0.14f)
        )
        // Create the Bright Border for Focus
        val focusedBorderBrush = Border(
            border = BorderStroke(2.dp, Color(0xFF00E5FF)),
            inset = 0.dp
        )

        // Subtle border for the idle state
        val idleBorderBrush = Border(
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)),
            inset = 0.dp
        )

        val border = tokens.border(
            focusedBorder = focusedBorderBrush,
            border = idleBorderBrush
        )

        val shape = tokens.shape(shape = RoundedCornerShape(12.dp))

        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { isFocused.value = it.isFocused },
            shape = shape,
            colors = colors,
            border = border,
            scale = scale
        ) {
            // 4. Content Logic
            val painter = if (unified.streamIcon.isNullOrEmpty()) {
                // A null or empty icon URL uses the error drawable instead of loading a remote
                // image.
                painterResource(R.drawable.ic_preview_error)
            } else {
                rememberAsyncImagePainter(unified.streamIcon)
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)

            ) {
                // Image Box
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black.copy(alpha = 0.3f))
                ) {
                    // 1. The Image (Blurred if required)
                    Image(
                        painter = painter,
                        contentDescription = unified.name,
                        modifier = Modifier
                            .fillMaxSize()
                            .then(if (isLocked) Modifier.blur(12.dp) else Modifier),
                        contentScale = ContentScale.Crop
                    )

                    // 2. The Lock Icon (Only if locked)
                    if (isLocked) {
                        // A locked card has its image blurred by 12dp, then covered with a
                        // half-opaque dark layer and a lock icon.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.5f)), // Dark overlay to make lock visible
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_lock),
                                contentDescription = "Locked",
                                modifier = Modifier.size(24.dp),
                                tint = Color.White
                            )
                        }
                    }
                }

                // When the card is locked the title below shows a fixed text instead of the item
                // name. An unlocked item with a null name shows an empty title.
                Spacer(Modifier.height(8.dp))
                // Title
                Text(
                    text = if (isLocked) "Conteúdo Bloqueado" else (unified.name ?: ""), // ✅ Ocultar título original
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(4.dp))
                // Type Badge
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = typeIcon),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                    Text(
                        text = typeLabel,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
