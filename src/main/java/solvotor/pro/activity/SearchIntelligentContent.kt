/*
 * Builds a full-screen search screen with a query field, optional back and voice buttons, a submit
 * button, up to three suggestion chips, a status card and a grid of results. The UI holds almost
 * no state of its own. It reads the activity's `query`, `isLoading`, `status` and `results` values
 * on each composition, writes typed text back into `query`, and sends user actions to the
 * activity's `search`, `openSearch`, `applySuggestion` and `openItem`. The activity's
 * `renderSuggestion`, `renderStatus` and `renderItem` methods draw the chip, status and item
 * content. Spoken input comes back through an activity-result launcher and goes into the same
 * `search` call as the keyboard's search action.
 */
package solvotor.pro.activity

import android.content.Intent
import android.content.res.Configuration
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.activity.ui.components.TvTextField
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.utils.helper.ThemeHelper

/**
 * Parent composable that draws the themed background, handles input state
 * and focusing, and renders the suggested chips, the status card and the results.
 */
@Composable
fun SearchIntelligentContent(
    activity: SearchIntelligentActivity,
    isCompact: Boolean,
    suggestions: List<String>
) {
    // The context serves two purposes: it shows the Toast when voice launch fails, and it is a key
    // of the remembered voice action.
    val context = LocalContext.current
    // This flag controls two things: whether the voice button appears, and how many result columns
    // the grid uses.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The requester is remembered, so the same instance survives recompositions. It is passed to
    // the `TvTextField` through `requester`, and the launched effect below requests focus on it.
    val queryFocusRequester = remember { FocusRequester() }
    val resultsFocusRequester = remember { FocusRequester() }

    // Speech recognition result launcher
    val speechRecognitionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val spokenText = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        // A cancelled or empty recognition leaves `result.data` or its list null, which makes
        // `spokenText` null, so no search starts. Only the first recognition alternative is used,
        // and blank text is ignored as well.
        if (!spokenText.isNullOrBlank()) {
            activity.search(spokenText)
        }
    }

    // Keyed on `Unit`, this effect runs once each time the screen enters composition. It runs
    // after that first composition, so the query field is already composed when focus is
    // requested. In non-compact mode nothing gets initial focus from here.
    LaunchedEffect(Unit) {
        if (isCompact) {
            queryFocusRequester.requestFocus()
        }
    }

    // Having no key, the theme style is resolved once for as long as this composable stays in
    // composition. A theme change made while the screen is showing is not picked up until it
    // re-enters composition.
    val themeRes = remember {
        ThemeHelper.getThemeStyleRes(activity)
    }

    // Main AI Layout Canvas
    Box(modifier = Modifier.fillMaxSize()) {
        // Themed background, or a plain dark fill
        if (themeRes != 0) {
            // A style of 0 is treated as "no theme" and falls through to the solid fill in the
            // else branch.
            ThemeBackground(
                themeRes,
                Modifier.fillMaxSize()
            )
        } else {
            // This solid fill stands in when there is no theme style, and the semi-transparent
            // black overlay below still sits on top of it.
            Box(modifier = Modifier.fillMaxSize().background(Color(0xFF03091E)))
        }

        // Dark overlay
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.65f))
        )

        // Main vertical layout
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // User Input section
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back button, not shown in compact mode
                if (!isCompact) {
                    // Remembering the lambda per activity gives `IconButton` the same `onClick`
                    // instance on every recomposition, instead of a new one each time.
                    val backAction = remember(activity) { { activity.finish() } }
                    IconButton(
                        onClick = backAction,
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                color = Color.White.copy(alpha = 0.1f),
                                shape = CircleShape
                            )
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                    }
                }

                // Query input
                val currentQuery = activity.query.value
                // Only the IME action is configured, so the keyboard shows a search key, and
                // pressing it triggers `onSearch` below.
                val imeAction = ImeAction.Search
                // `onSearch` reads `activity.query.value` when the key is pressed rather than
                // using the `currentQuery` captured here. That way it sends the newest text even
                // if this lambda was built during an earlier composition.
                val actions = KeyboardActions(
                    onSearch = {
                        activity.search(activity.query.value)
                    }
                )
                val keyboardOptions = KeyboardOptions(
                    imeAction = imeAction
                )

                // The field is fully controlled: it shows `currentQuery` and every edit writes
                // straight into `activity.query`. Reading `.value` during composition is what
                // makes the field recompose with the new text.
                TvTextField(
                    value = currentQuery,
                    onValueChange = { activity.query.value = it },
                    label = "Pergunte \u00e0 IA...",
                    placeholder = "Ex: Recomende fic\u00e7\u00e3o cient\u00edfica ou canal de esporte",
                    leadingContent = {
                        Icon(Icons.Filled.Search, contentDescription = null, tint = Color.White)
                    },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = actions,
                    modifier = Modifier
                        .weight(1.0f)
                        .height(56.dp),
                    requester = queryFocusRequester,
                    testTag = "ai_query",
                    singleLine = true
                )

                // Voice input button, in portrait when not compact
                if (!isCompact && !isLandscape) {
                    // The action is rebuilt only when the launcher or context changes. The
                    // free-form language model asks the recognizer for general speech rather than
                    // short commands.
                    val registerVoiceAction = remember(speechRecognitionLauncher, context) { {
                        try {
                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                                putExtra(
                                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                                )
                            }
                            // `launch` throws when no activity can handle the recognizer intent.
                            // The catch turns that into a short Toast with the exception message,
                            // or an empty string when there is none, instead of crashing.
                            speechRecognitionLauncher.launch(intent)
                        } catch (e: Exception) {
                            Toast.makeText(context, e.message.orEmpty(), Toast.LENGTH_SHORT).show()
                        }
                    } }
                    IconButton(
                        onClick = registerVoiceAction,
                        modifier = Modifier
                            .size(44.dp)
                            .background(
                                color = Color.White.copy(alpha = 0.08f),
                                shape = RoundedCornerShape(8.dp)
                            )
                    ) {
                        Icon(Icons.Filled.Mic, contentDescription = null, tint = Color.White)
                    }
                }

                // Submit button
                run {
                    // Local focus state drives the label colour. The container turns white when
                    // focused, so the text switches to black to stay readable, and it is white
                    // otherwise.
                    val isFocused = remember { mutableStateOf(false) }
                    // This button calls `openSearch()`, not `search(query)` as the keyboard action
                    // and voice input do. It also scales to 1.05 and draws a thicker
                    // primary-coloured border while focused.
                    TvTouchSurface(
                        onClick = remember(activity) { { activity.openSearch() } },
                        modifier = Modifier.onFocusChanged { isFocused.value = it.isFocused },
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            focusedContainerColor = Color.White
                        ),
                        border = ClickableSurfaceDefaults.border(
                            border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.15f))),
                            focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
                    ) {
                        Text(
                            "Pergunte",
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            color = if (isFocused.value) Color.Black else Color.White,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            // This spacer separates the input row from the chip row.
            Spacer(modifier = Modifier.height(12.dp))

            // Chips Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // At most the first three suggestions become chips. A shorter list shows fewer
                // chips, and an empty list leaves the scrollable row empty.
                suggestions.take(3).forEach { chip ->
                    val chipClickAction = remember(chip, activity) { { activity.applySuggestion(chip) } }
                    // The activity draws each chip and is handed a click action remembered per
                    // chip, which forwards that chip's text to `applySuggestion`.
                    activity.renderSuggestion(chip, chipClickAction)
                }
            }

            // This spacer separates the chips from the status and results area.
            Spacer(modifier = Modifier.height(16.dp))

            // Status and results area
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                 // While loading, the whole status and results area is replaced by a centred
                 // spinner, so neither the status card nor any earlier results show until loading
                 // ends.
                 val isLoadingState = activity.isLoading.value
                 if (isLoadingState) {
                     Box(
                         modifier = Modifier.fillMaxWidth().weight(1.0f),
                         contentAlignment = Alignment.Center
                     ) {
                        CircularProgressIndicator(color = Color(0xFFFFD700))
                     }
                 } else {
                     // The scroll state belongs only to the non-loading branch. Because it leaves
                     // composition during loading, the scroll position resets after each load.
                     val scrollState = rememberScrollState()
                     Column(
                         modifier = Modifier
                             .fillMaxWidth()
                             .verticalScroll(scrollState),
                         verticalArrangement = Arrangement.Top,
                         horizontalAlignment = Alignment.Start
                     ) {
                         // The status card is shown only when the status text is non-empty, and
                         // its content comes entirely from `renderStatus()`.
                         if (activity.status.value.isNotEmpty()) {
                              Card(
                                  modifier = Modifier.fillMaxWidth(),
                                  shape = RoundedCornerShape(12.dp),
                                  colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.08f)),
                                  border = BorderStroke(1.dp, Color.White.copy(alpha = 0.12f))
                              ) {
                                  activity.renderStatus()
                              }
                              Spacer(modifier = Modifier.height(16.dp))
                         }

                         // With no results, neither the heading nor the grid is drawn, and only
                         // the status card, if any, appears.
                         val results = activity.results
                         if (results.isNotEmpty()) {
                             Text(
                                 "Conte\u00fados Dispon\u00edveis no Cat\u00e1logo:",
                                 modifier = Modifier.padding(bottom = 12.dp),
                                 color = MaterialTheme.colorScheme.onSurface,
                                 fontWeight = FontWeight.Normal,
                                 style = MaterialTheme.typography.titleMedium
                             )
                             
                             // Results grid: 4 columns in compact mode, 5 in landscape, otherwise 3
                             val columnsCount = if (isCompact) 4 else if (isLandscape) 5 else 3
                             // Results are split into rows of `columnsCount` items. For example, 7
                             // results in compact mode (4 columns) give rows of 4 and 3. In
                             // landscape (5 columns) they give rows of 5 and 2.
                             val chunkedResults = results.chunked(columnsCount)
                             // Each chunk becomes one full-width row with 14 dp gaps between cells
                             // and below the row.
                             chunkedResults.forEach { cardGroup ->
                                  val rowScopeModifier = Modifier.fillMaxWidth().padding(bottom = 14.dp)
                                  Row(
                                      modifier = rowScopeModifier,
                                      horizontalArrangement = Arrangement.spacedBy(14.dp),
                                      verticalAlignment = Alignment.Top
                                  ) {
                                       // Each item sits in a `Box` with weight 1, so all cells in
                                       // a row share the width equally.
                                       cardGroup.forEach { unifiedItem ->
                                            Box(
                                                modifier = Modifier.weight(1.0f)
                                            ) {
                                                 // The open action is remembered per activity and
                                                 // item, so each cell keeps a stable lambda that
                                                 // opens exactly its own item.
                                                 val openItemAction = remember(activity, unifiedItem) { { activity.openItem(unifiedItem) } }
                                                 activity.renderItem(unifiedItem, openItemAction)
                                            }
                                       }
                                       // Pad an incomplete last row with empty cells
                                       if (cardGroup.size < columnsCount) {
                                            // The blank count is columns minus items in this row.
                                            // For example, a last row of 3 in a 5-column grid gets
                                            // 2 weighted spacers.
                                            val blanks = columnsCount - cardGroup.size
                                            for (i in 0 until blanks) {
                                                 // Each spacer takes weight 1, the same as a real
                                                 // cell, so cells in a short last row keep the width
                                                 // of cells in full rows instead of stretching.
                                                 Spacer(modifier = Modifier.weight(1.0f))
                                            }
                                       }
                                  }
                              }
                         }
                     }
                 }
            }
        }
    }
}
