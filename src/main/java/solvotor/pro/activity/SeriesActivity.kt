/*
 * Shows a series catalogue for one screen: a genre list on the left and a poster grid on the
 * right, drawn with Compose and TV focusable surfaces. onCreate builds the helpers and reads the
 * poster sizes from JSHelper. It then fills the genres from the view model's cache or through
 * GetCategory, starts the AI recommendation collector and an initial load through
 * SeriesActivityListener, and only then sets the content. Picking a genre bumps reloadToken,
 * resets the list and flags, and goes through requestLoadSeries, which checks the lock before
 * getData streams items into seriesList. The Compose state fields are internal so the listener and
 * collector classes can write the same lists the UI reads.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.GetCategory
import solvotor.pro.viewmodel.AiRecommendViewModel
import solvotor.pro.viewmodel.SeriesViewModel
import kotlinx.coroutines.launch
import unnamed.SeriesActivityListener
import unnamed.SeriesLoader

@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity() {

    /**
     * The JvmName on the getter keeps this property from clashing with the explicit
     * getSeriesViewModel() below, since both would otherwise compile to the same JVM method.
     */
    @get:JvmName("seriesViewModelValue") private val seriesViewModel: SeriesViewModel by viewModels()
    internal val aiRecommendViewModel: AiRecommendViewModel by viewModels()
    /**
     * Defaults to "online" and is replaced in onCreate when the launching intent carries a
     * pageType extra.
     */
    internal var pageType: String = "online"

    /**
     * These lateinit helpers are assigned in onCreate, so touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: Helper
    lateinit var progressDialog: ProgressDialog
    lateinit var jsHelper: JSHelper
    lateinit var dbHelper: DBHelper
    lateinit var spHelper: SPHelper
    lateinit var seriesLoader: SeriesLoader
    
    /**
     * Holds 0 to 4 as derived by updateCategoryIndex; 4 makes getData ask the AI view model
     * instead of loading series.
     */
    internal var categoryIndex = 0

    /**
     * The context returned by LocaleHelper.onAttach becomes the base context, so getString calls
     * in this activity resolve against it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * The categoryIndex check reads the value set by updateCategoryIndex, which selectCategory
     * runs before requestLoadSeries; the AI branch leaves seriesList and the flags untouched.
     * Otherwise it streams the category: each non-null item is appended, and a null marks the end,
     * showing the empty state if nothing arrived and clearing both loading flags.
     */
    fun getData() {
        if (categoryIndex == 4) {
            aiRecommendViewModel.fetchSeriesRecommendations()
        } else {
            setRefreshing(true)
            // Captures the generation this load belongs to; if selectCategory later moves
            // reloadToken from, say, 3 to 4, every item still arriving for token 3 is dropped
            // below.
            val token = reloadToken
            lifecycleScope.launch {
                seriesList.clear()
                // Recomputes categoryIndex from selectedIndex inside the coroutine, after the list
                // is cleared, so the request below uses the current genre.
                updateCategoryIndex(selectedIndex)

                // The token goes along with the category id and index, so the view model can tie
                // the returned data to this generation.
                val initialData = seriesViewModel.loadSeriesData(token, getCategoryId(), categoryIndex)

                seriesViewModel.seriesFlow(initialData).collect { item ->
                    if (token != reloadToken) return@collect
                    if (item != null) {
                        seriesList.add(item)
                        setLoadingMore(false)
                    } else {
                        if (seriesList.isEmpty()) showEmpty.value = true
                        setLoadingMore(false)
                        setRefreshing(false)
                    }
                }
            }
        }
    }
    
    // --- VARIÁVEIS DO MOTOR UI ---
    internal val categories = androidx.compose.runtime.mutableStateListOf<ItemCat>()
    /**
     * Snapshot state lists make the grid recompose on every add or clear; they are changed from
     * lifecycleScope coroutines, which run on the main thread by default.
     */
    internal val seriesList = androidx.compose.runtime.mutableStateListOf<ItemSeries>()
    /**
     * The grid panel shows the spinner only when this is true and seriesList is still empty.
     */
    internal val isLoading = androidx.compose.runtime.mutableStateOf(false)
    /**
     * When non-null, the error panel with its retry button replaces the grid.
     */
    private val errorMessage = androidx.compose.runtime.mutableStateOf<String?>(null)

    /**
     * -1 means no genre is highlighted; the header then falls back to its placeholder name and a
     * count of "0".
     */
    internal val selectedTabIndex = androidx.compose.runtime.mutableStateOf(-1)
    internal val pendingCategory = androidx.compose.runtime.mutableStateOf<Any?>(null)
    /**
     * onCreate uses this position to pick categoryId from a cached genre list; selectCategory
     * keeps it in step with the chosen index.
     */
    internal val categoryPosition = androidx.compose.runtime.mutableStateOf(0)

    internal val showEmpty = androidx.compose.runtime.mutableStateOf(false)
    private val isRefreshing = androidx.compose.runtime.mutableStateOf(false)
    private val isLoadingMore = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Generation counter for loads: selectCategory increments it, and each load compares its
     * captured copy against it.
     */
    internal var reloadToken: Long = 0L
    /**
     * Reset to 1 whenever a new genre is chosen.
     */
    private var page = 1
    /**
     * "0" is the fallback id when no genre matches the stored position.
     */
    internal val categoryId = androidx.compose.runtime.mutableStateOf("0")
    /**
     * Starts at 1 and is read by requestLoadSeries and getData to index categories; JvmField
     * exposes it as a plain field to Java callers.
     */
    @JvmField var selectedIndex = 1

    // Variáveis de Configuração de Tamanho (Poster Matrix)
    private val coverWidthPx = androidx.compose.runtime.mutableStateOf(0)
    /**
     * Filled once from JSHelper in onCreate; a zero in any of the three is treated as a bad
     * configuration.
     */
    private val coverHeightPx = androidx.compose.runtime.mutableStateOf(0)
    private val gridSpacingPx = androidx.compose.runtime.mutableStateOf(0)

    /**
     * Plain reads of the state values, used by onCreate's check and by the grid's spacing.
     */
    fun getCoverWidthPx() = coverWidthPx.value
    fun getCoverHeightPx() = coverHeightPx.value
    fun getGridSpacingPx() = gridSpacingPx.value
    fun getSeriesViewModel() = seriesViewModel

    /**
     * Maps the chosen genre's id onto categoryIndex: id "03" gives 3, and any id other than "01"
     * to "04", such as "15", gives 0. With an empty list or an index outside it, the previous
     * value is kept.
     */
    fun updateCategoryIndex(selectedIndex: Int) {
        // Fora do intervalo o índice atual é mantido
        if (selectedIndex >= 0 && selectedIndex < categories.size) {
            categoryIndex = when (categories[selectedIndex].id) {
                "01" -> 1
                "02" -> 2
                "03" -> 3
                "04" -> 4
                else -> 0
            }
        }
    }

    fun getCategoryId(): String = categoryId.value

    // --- LIFECYCLE ---
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation, window flags and helpers are all set before setContent, which runs last
        // so the composable reads initialised state.
        super.onCreate(savedInstanceState)
        
        // TV boxes are locked to landscape; other devices leave the orientation unspecified.
        val tv = DeviceUtils.isTvBox(this)
        if (tv) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }

        IfSupported.applyWindowFlags(this)
        // An extra that is present but holds null still falls back to "online".
        if (intent.hasExtra("pageType")) {
            pageType = intent.getStringExtra("pageType") ?: "online"
        }
        IfSupported.applyScreenMode(this)
        IfSupported.applySystemBars(this)

        // JSHelper must exist before the cover sizes are read just below.
        progressDialog = ProgressDialog(this)
        helper = Helper(this, SeriesActivityListener(this))
        jsHelper = JSHelper(this)
        dbHelper = DBHelper(this)
        spHelper = SPHelper(this)

        // Each configured size is converted with toInt into the state read by the grid and the
        // getters.
        coverWidthPx.value = jsHelper.getCoverWidth().toInt()
        coverHeightPx.value = jsHelper.getCoverHeight().toInt()
        gridSpacingPx.value = jsHelper.getGridSpacing().toInt()

        // Only a warning toast is shown; startup goes on and the grid still receives the zero
        // spacing.
        if (getCoverWidthPx() == 0 || getCoverHeightPx() == 0 || getGridSpacingPx() == 0) {
            Toasty.show(this, getString(R.string.msg_something_went_wuorng))
        }

        // A ViewModel outlives configuration changes, so a cached genre list is copied straight
        // in. Otherwise GetCategory fetches it and SeriesCategoryListener receives the result.
        if (getSeriesViewModel().categories.value == null) {
            GetCategory(this, 3, SeriesCategoryListener(this)).execute()
        } else {
            val list = getSeriesViewModel().categories.value!!
            categories.clear()
            categories.addAll(list)
            // If categoryPosition points past the end of the cached list, the id falls back to
            // "0".
            categoryId.value = list.getOrNull(categoryPosition.value)?.id ?: "0"
        }

        // The AI category (index 4) shows what the recommendation model answers.
        lifecycleScope.launch { AiRecommendCollector(this@SeriesActivity).run() }

        // The first load clears the list and hands selectedIndex, an empty string and the current
        // token to SeriesActivityListener.onLoadData.
        lifecycleScope.launch {
            seriesList.clear()
            
            SeriesActivityListener(this@SeriesActivity).onLoadData(selectedIndex, "", reloadToken)
        }

        // Seta a UI em Compose
        setContent {
            // The device check is passed in once, so the composable never has to query DeviceUtils
            // itself.
            SeriesNeoTerminal(isTv = tv)
        }
    }

    // --- COMPOSABLE PRINCIPAL ---
    @Composable
    private fun SeriesNeoTerminal(isTv: Boolean) {
        val accent = ComposeColor(0xFF8D6E63)      // Marrom Terminal
        val cyber = ComposeColor(0xFFD4DD80)
        val panelDark = ComposeColor(0xFF0B0D11)
        val panelLight = ComposeColor(0xFF11151A)
        val lineGlow = ComposeColor(0x338D6E63)
        // The grid state is remembered at this level, so the scroll position survives while the
        // loading or error branch temporarily replaces the grid.
        val gridState = androidx.compose.foundation.lazy.grid.rememberLazyGridState()
        
        // innerPadding from the Scaffold is applied before the fixed margins, so the panels never
        // sit under its insets.
        Scaffold(
            containerColor = panelDark
        ) { innerPadding ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // --- PAINEL ESQUERDO: NAVEGAÇÃO MATRIX ---
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .fillMaxHeight()
                        .border(BorderStroke(1.dp, lineGlow), RoundedCornerShape(12.dp))
                        .background(panelLight, RoundedCornerShape(12.dp))
                        .padding(10.dp)
                ) {
                    // Header
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 6.dp, start = 6.dp, top = 4.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(R.drawable.animated_tv),
                                contentDescription = null, tint = accent, modifier = Modifier.size(18.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = "GÊNEROS SERIES",
                                color = cyber,
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    
                    HorizontalDivider(color = lineGlow, thickness = 1.dp, modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp))

                    // Lista de Categorias
                    val categoryListState = rememberLazyListState()
                    // The first item is the Top button, so LazyColumn positions are one ahead of
                    // category indices; selectCategory receives the itemsIndexed index, not the
                    // list position.
                    LazyColumn(
                        state = categoryListState,
                        modifier = Modifier.fillMaxSize().padding(top = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The top-rated list of the open category.
                        item { CategoryTabButton(label = getString(R.string.top), highlight = false, onClick = SortDialogAction(this@SeriesActivity, 1)) }
                        // Highlighting follows selectedTabIndex, so a row only looks selected
                        // after selectCategory has run for it.
                        itemsIndexed(categories) { index, cat ->
                            val isSelected = index == selectedTabIndex.value
                            // Each row keeps its own FocusRequester across recompositions.
                            val focusRequester = androidx.compose.runtime.remember { FocusRequester() }

                            // Keyed on the genre count, so each time the list size changes the
                            // first genre row asks for focus, giving D-pad users a starting point.
                            LaunchedEffect(categories.size) {
                                if (index == 0) focusRequester.requestFocus()
                            }

                            // Focused scale stays at 1f so rows do not grow past the fixed 300dp
                            // panel; focus is shown by colour and border only.
                            androidx.tv.material3.Surface(
                                onClick = { selectCategory(index) },
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = if (isSelected) accent.copy(alpha = 0.18f) else ComposeColor.Transparent,
                                    focusedContainerColor = accent.copy(alpha=0.25f)
                                ),
                                border = ClickableSurfaceDefaults.border(
                                    focusedBorder = Border(BorderStroke(1.dp, accent), shape = RoundedCornerShape(6.dp))
                                ),
                                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A genre with a null name shows as an empty label instead of
                                    // failing.
                                    Text(
                                        text = cat.name ?: "",
                                        modifier = Modifier.weight(1f).padding(vertical = 6.dp, horizontal = 8.dp),
                                        color = if (isSelected) cyber else ComposeColor.White.copy(alpha = 0.85f),
                                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                                        fontSize = 14.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                    }
                }

                Spacer(Modifier.width(16.dp))

                // --- PAINEL DIREITO: GRID COVERFLOW ---
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .border(BorderStroke(1.dp, lineGlow), RoundedCornerShape(12.dp))
                        .background(panelLight, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                ) {
                    // Barra Superior
                    val selectedCatName = categories.getOrNull(selectedTabIndex.value)?.name ?: "SELECIONE UM GÊNERO"
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The count falls back to "0" when no genre is selected or the index is
                        // out of range.
                        val selectedCatCount = categories.getOrNull(selectedTabIndex.value)?.count ?: "0"

                        // weight with fill = false lets the name and the count share the row
                        // without either stretching to fill it.
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.weight(1f, fill = false)) {
                            Icon(painter = painterResource(R.drawable.ic_info), contentDescription = null, tint = ComposeColor.Gray, modifier = Modifier.size(14.dp))
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = "GÊNERO: $selectedCatName",
                                color = ComposeColor.Gray,
                                fontSize = 13.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        
                        Box(contentAlignment = Alignment.CenterEnd, modifier = Modifier.weight(1f, fill = false).padding(end = 8.dp)) {
                            Text(
                                text = "($selectedCatCount)",
                                color = ComposeColor.Gray,
                                fontSize = 13.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    

                    // Renderização Condicional de Storyboard / Loading
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Order matters: the spinner shows only while the list is empty, so once
                        // items arrive during a load the grid stays visible; the error panel is
                        // checked second.
                        if (isLoading.value && seriesList.isEmpty()) {
                            androidx.compose.material3.CircularProgressIndicator(
                                modifier = Modifier.size(32.dp).align(Alignment.Center),
                                color = accent
                            )
                        } else if (errorMessage.value != null) {
                            Column(
                                modifier = Modifier.align(Alignment.Center).padding(32.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(painter = painterResource(R.drawable.ic_warning), contentDescription = null, tint = ComposeColor(0xFFFF4444), modifier = Modifier.size(48.dp))
                                Spacer(Modifier.height(16.dp))
                                // Reads the same state tested in the branch condition, which was
                                // non-null for this composition.
                                Text(text = errorMessage.value!!, color = ComposeColor(0xFFFF4444), fontSize = 15.sp)
                                Spacer(Modifier.height(16.dp))
                                // Retry goes back through requestLoadSeries, so a locked genre
                                // asks for unlocking again instead of loading directly.
                                Button(onClick = { requestLoadSeries() }) { Text("TENTAR NOVAMENTE") }
                            }
                        } else {
                            // Five columns with the configured pixel spacing on both axes; a
                            // poster click opens the details screen for that item.
                            TvSeriesGrid(
                                state = gridState,
                                list = seriesList,
                                columns = 5,
                                isLoadingMore = isLoadingMore.value,
                                selectedIndex = 0,
                                onSelectIndex = { },
                                onPosterClick = { item -> openSeriesDetails(this@SeriesActivity, item) },
                                onPrefetch = { },
                                modifier = Modifier.fillMaxSize(),
                                gridContentDescription = "Séries Vidora IPTV",
                                contentPadding = PaddingValues(bottom = 16.dp, end = 8.dp, top = 8.dp),
                                crossAxisSpacing = getGridSpacingPx(),
                                mainAxisSpacing = getGridSpacingPx(),
                                focusEnabled = true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks its own focus so the label can turn black on the white focused container; highlight
     * switches the resting container to the theme's primary colour.
     */
    @Composable
    fun CategoryTabButton(
        label: String,
        highlight: Boolean,
        onClick: () -> Unit
    ) {
        var focused by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .onFocusChanged { focused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (highlight) MaterialTheme.colorScheme.primary else ComposeColor.White.copy(alpha = 0.1f),
                focusedContainerColor = ComposeColor.White
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, ComposeColor.White.copy(alpha = 0.15f))),
                focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
        ) {
            Text(
                text = label,
                color = if (focused) ComposeColor.Black else if (highlight) MaterialTheme.colorScheme.onPrimary else ComposeColor.White.copy(alpha=0.8f),
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
            )
        }
    }

    /**
     * Builds a poster card whose Coil request loads the cover at 180x240 with exact precision. The
     * image keeps that same 180:240 aspect ratio, so the decoded size matches the drawn shape, and
     * a null or empty cover shows the local drawable without any request.
     */
    @Composable
    fun SeriesCard(
        series: SeriesEntity,
        isSelected: Boolean,
        onFocused: (SeriesEntity) -> Unit,
        isHighlighted: Boolean,
        onClick: () -> Unit
    ) {
        var focused by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        val context = LocalContext.current
        // Keyed on the cover URL, so the request is rebuilt only when the series' cover changes,
        // not on every focus recomposition.
        val request = androidx.compose.runtime.remember(series.cover) {
            ImageRequest.Builder(context)
                .data(series.cover)
                .size(180, 240)
                .precision(Precision.EXACT)
                .crossfade(true)
                .placeholder(2131231633)
                .error(2131231633)
                .build()
        }
        // A null or empty cover skips Coil and draws the same drawable used as the request's
        // placeholder and error image.
        val painter: Painter = if (!series.cover.isNullOrEmpty()) {
            rememberAsyncImagePainter(request)
        } else {
            painterResource(2131231633)
        }
        TvTouchSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // onFocused fires only when focus is gained, not when it is lost.
                    focused = it.isFocused
                    if (it.isFocused) onFocused(series)
                },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = ComposeColor.White.copy(alpha = 0.06f),
                focusedContainerColor = ComposeColor.White.copy(alpha = 0.14f)
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, ComposeColor.White.copy(alpha = 0.08f))),
                focusedBorder = Border(BorderStroke(2.dp, ComposeColor(0xFF00E5FF)))
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f)
        ) {
            // Crop fills the card width at the fixed ratio, trimming covers whose proportions
            // differ.
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(180f / 240f)
            )
        }
    }

    // --- FUNÇÕES DE ESTADO ---
    fun setRefreshing(value: Boolean) { isRefreshing.value = value }
    fun setLoadingMore(value: Boolean) { isLoadingMore.value = value }

    /**
     * Indices outside the list are ignored. The three index holders and categoryId are synced,
     * reloadToken is bumped so a running load drops its remaining items, and the list and flags
     * are reset. For example, choosing index 2 while the token is 5 makes it 6, and the old
     * coroutine's items all fail its token check.
     */
    fun selectCategory(index: Int) {
        if (index in categories.indices) {
            selectedIndex = index
            categoryPosition.value = index
            selectedTabIndex.value = index
            categoryId.value = categories[index].id
            getCategoryId()
            categories[index].name
            categories[index].count
            
            reloadToken += 1
            setLoadingMore(true)
            
            seriesList.clear()
            // Must run before requestLoadSeries, because getData picks the AI branch from
            // categoryIndex before it recomputes it.
            updateCategoryIndex(index)
            setLoadingMore(false)
            setRefreshing(false)
            page = 1

            requestLoadSeries()
        }
    }

    /**
     * Does nothing when selectedIndex is outside the genre list; a genre whose name
     * ApplicationUtil reports as locked opens the unlock dialog instead of loading.
     */
    fun requestLoadSeries() {
        if (selectedIndex in categories.indices) {
            val category = categories[selectedIndex]
            if (ApplicationUtil.isLockedCategory(category.name)) {
                DialogUtil.showUnlockDialog(this, selectedIndex, SeriesActivityListener(this))
            } else {
                getData()
            }
        }
    }

    /**
     * Only key-down events are handled: Home goes through ThemeHelper.goHome and Back finishes the
     * activity, both consumed; every other key takes the default path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    ThemeHelper.goHome(this)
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

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so it is
     * dismissed before super.onDestroy.
     */
    override fun onDestroy() {
        if (progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroy()
    }

    companion object {

        /**
         * Sends the series id, name, rating and cover as intent extras; these key strings are what
         * DetailsSeriesActivity gets to read, so changing one here breaks the hand-off.
         */
        fun openSeriesDetails(activity: SeriesActivity, series: ItemSeries) {
            var intent = Intent(activity, DetailsSeriesActivity::class.java)
            intent.putExtra("series_id", series.seriesID)
            intent.putExtra("series_name", series.name)
            intent.putExtra("series_rating", series.rating)
            intent.putExtra("series_cover", series.cover)
            activity.startActivity(intent)
        }

    }
}
