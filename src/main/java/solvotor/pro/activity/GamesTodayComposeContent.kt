/*
 * Builds the Games Today screen as a single composable tree over a dark fill and an optional
 * themed background. The tree holds a title row, a header strip, three category tabs with page
 * dots, an optional team chip strip and a three-page pager. Nearly all data and callbacks come
 * from the wrapped activity. A change to its loadKey restarts the loading effect, and a non-null
 * selectedGame opens a details dialog on top. The tabs, dots, team strip and pager share one
 * PagerState, so a tab tap or a swipe moves all of them together.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.ThemeHelper
import unnamed.ComposeUtils2
import unnamed.GamesHeaderRowBuilder
import unnamed.GamesLazyRowBuilder
import unnamed.GamesTodayAction
import unnamed.LambdaDispatcher

/**
 * Content must be called from a composition. It reads the activity's loadKey, selectedGame and
 * selected-team values through .value.
 */
internal class GamesTodayComposeContent(
    private val activity: GamesTodayActivity,
) {
    @Composable
    fun Content() {
        // The theme is always light, so the title colour comes from isDarkTitle rather than from
        // the theme.
        AppTheme(darkTheme = false) {
            // Dark title on the theme background 2131230867 or when the night mode flag is NIGHT_NO
            val isDarkTitle = remember {
                // remember has no keys, so this runs once while the content stays composed, and a
                // later theme or night-mode change is not seen until it leaves and re-enters
                // composition.
                ThemeHelper.getBackgroundResId(activity) == 2131230867 ||
                    (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
            }
            val context = LocalContext.current
            val isTv = remember { ComposeUtils2.isTvDevice(context) }
            val orientation = LocalConfiguration.current.orientation
            // A TV or any non-portrait orientation gives 3 columns, and a portrait phone gives 1.
            // Orientation comes from LocalConfiguration, so rotating the device recomputes this
            // value, while isTv stays remembered.
            val columns = if (isTv || orientation != Configuration.ORIENTATION_PORTRAIT) 3 else 1
            // pageCount is fixed at 3, matching the three tab titles and the three dots, so all
            // three must change together.
            val pagerState = rememberPagerState(pageCount = { 3 })
            
            val loadKey = activity.loadKey.value
            // The effect starts on first composition and is cancelled and restarted each time
            // loadKey differs from its previous value.
            LaunchedEffect(loadKey) {
                GamesTodayHostEffect(activity).invoke(this)
            }

            // This dark fill shows wherever no themed background is drawn, for example when
            // getBackgroundResId returns 0.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF0F172A))
            ) {
                val backgroundRes = remember { ThemeHelper.getBackgroundResId(activity) }
                // A result of 0 means there is no background, so ThemeBackground is skipped.
                if (backgroundRes != 0) {
                    ThemeBackground(backgroundRes, Modifier.fillMaxSize())
                }

                // The status and navigation bar padding keeps rows clear of the system bars, and
                // the pager's weight(1f) takes whatever height the rows above leave.
                Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(top = 8.dp)) {
                        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                            if (!isTv) {
                                // The handler is remembered per activity, so the same object is
                                // reused across recompositions.
                                val onBack = remember(activity) { GamesTodayAction(activity, 1) }
                                DPadIconButton(
                                    onClick = onBack,
                                    painter = painterResource(id = 2131231346),
                                    contentDescription = "Back",
                                    modifier = Modifier.padding(end = 16.dp),
                                )
                            }
                            Text(
                                text = "BOOM! Jogos de Hoje",
                                style = MaterialTheme.typography.titleLarge,
                                color = if (isDarkTitle) Color(0xFF0F172A) else Color.White,
                                fontWeight = FontWeight.Bold,
                            )
                        }

                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = GamesHeaderRowBuilder(activity, isDarkTitle),
                        )

                        val tabTitles = listOf("Futebol", "Basquete", "NFL")
                        val coroutineScope = rememberCoroutineScope()
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // A tab's index equals its page index, so a tab is selected only when
                            // the pager's currentPage matches it.
                            tabTitles.forEachIndexed { index, title ->
                                val isSelected = pagerState.currentPage == index
                                // The action is keyed on index, so each tab keeps its own scroll
                                // action; for example, tapping "Basquete" (index 1) targets page
                                // 1.
                                val onClick = remember(coroutineScope, pagerState, index) {
                                    PagerScrollAction(index, pagerState, coroutineScope)
                                }
                                activity.CategoryTab(title, isSelected, isDarkTitle, onClick)
                            }
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // There is one dot per page, with the current page's dot in cyan and
                            // the rest in grey.
                            for (i in 0 until 3) {
                                val isSelected = pagerState.currentPage == i
                                val dotColor = if (isSelected) Color(0xFF00E5FF) else Color.Gray
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 4.dp)
                                        .size(6.dp)
                                        .clip(CircleShape)
                                        .background(dotColor)
                                )
                            }
                        }

                        // Sub-Navigation LazyRow Teams
                        if (pagerState.currentPage == 0 || pagerState.currentPage == 1) {
                            // Page 0 uses the football teams and football selection, and page 1
                            // uses the basketball ones. Page 2 ("NFL") has no team strip at all.
                            val teams = if (pagerState.currentPage == 0) activity.footballTeams else activity.basketballTeams
                            val focusedTeam = if (pagerState.currentPage == 0) activity.selectedFootballTeam.value else activity.selectedBasketballTeam.value

                            // The chip builder gets the same pagerState as the tabs, together with
                            // the page's team list and the currently focused team.
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 6.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = GamesLazyRowBuilder(teams, focusedTeam, activity, isDarkTitle, pagerState),
                            )
                        }

                        // Pager Content Pages
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth().weight(1f)
                        ) { pageIndex ->
                            GamesTodayContentPage(activity, pageIndex, columns, isDarkTitle)
                        }
                }

                // Game Detail Modal Bridge
                val selectedGame = activity.selectedGame.value
                // The dialog is composed only while selectedGame is non-null, so clearing that
                // value closes it. It is drawn after the Column in the same Box, so it sits above
                // the screen content.
                if (selectedGame != null) {
                    val onDismiss = remember(activity) { GamesTodayAction(activity, 0) }
                    // Like onDismiss, this is remembered per activity, so recompositions while the
                    // dialog is open reuse the same handler.
                    val onSelectProvider = remember(activity) { LambdaDispatcher(activity, 16) }
                    activity.GameDetailsDialog(selectedGame, isDarkTitle, onDismiss, onSelectProvider)
                }
            }
        }
    }
}
