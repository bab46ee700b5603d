/*
 * Draws a labelled row of four subtitle text-colour choices as one item of a lazy list. Each
 * choice is a TV clickable surface whose look depends on two things: whether its colour value
 * equals the shared textColor state, and whether it holds focus. A click runs a
 * SubtitleStyleClickHandler built for that option from the preferences, the change callback and
 * the caller-owned states. textColor is read during composition, so any update to it recomposes
 * the row and moves the highlight.
 */
package solvotor.pro.activity.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.TvTouchSurface

internal class SubtitlesColorItem(
    val prefs: SharedPreferences,
    val onChange: () -> Unit,
    val textColor: MutableState<Int>,
    val focusState: MutableState<Boolean>,
    val hoverState: MutableState<Boolean>,
    val pressState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Companion.m) {
            Text(
                text = "Cor do Texto",
                color = Color.e,
                fontSize = 14.sp,
                fontWeight = FontWeight.Companion.F
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Companion.j
            ) {
                // Order here is the left-to-right order on screen. Matching is by exact integer
                // equality, so a textColor value not in this list leaves every option unselected.
                val colorOptions = listOf(Pair("Branco", -1), Pair("Amarelo", -256), Pair("Verde", -16711936), Pair("Ciano", -16711681))
                for ((label, colorInt) in colorOptions) {
                    val isSelected = textColor.value == colorInt
                    // This remember sits inside a loop, so each option gets its slot by call
                    // order. The option list must keep the same length and order for each focus
                    // flag to stay with its own option.
                    val isFocused = remember { mutableStateOf(false) }
                    // Unfocused, a selected option is tinted with the accent colour at 0.15 alpha
                    // and the others with the base colour at 0.04; focus replaces either with the
                    // accent at 0.3.
                    val surfaceColors = ClickableSurfaceDefaults.colors(
                        containerColor = (if (isSelected) Color(4278248959L) else Color.e).copy(alpha = if (isSelected) 0.15f else 0.04f),
                        focusedContainerColor = Color(4278248959L).copy(alpha = 0.3f)
                    )
                    // A selected option gets a 1 dp accent outline, while focus widens any
                    // option's outline to a 2 dp accent.
                    val surfaceBorder = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, if (isSelected) Color(4278248959L) else Color.i)
                        ),
                        focusedBorder = Border(
                            border = BorderStroke(2.dp, Color(4278248959L))
                        )
                    )
                    val surfaceShape = ClickableSurfaceDefaults.shape(
                        shape = RoundedCornerShape(8.dp)
                    )
                    // weight(1f) gives the four options equal shares of the row's width, and the
                    // focus callback mirrors focus into isFocused so the label colour can follow
                    // it.
                    val surfaceModifier = Modifier.weight(1f).onFocusChanged { isFocused.value = it.isFocused }
                    // The handler is rebuilt only when prefs, onChange or colorInt change. The
                    // MutableState references are not keys, so it keeps the state objects it was
                    // first built with.
                    val surfaceAction = remember(prefs, onChange, colorInt) {
                        SubtitleStyleClickHandler(colorInt, prefs, onChange, focusState, hoverState, textColor, pressState, 0)
                    }
                    TvTouchSurface(onClick = surfaceAction, modifier = surfaceModifier, shape = surfaceShape, colors = surfaceColors, border = surfaceBorder) {
                        Text(
                            text = label,
                            modifier = Modifier.padding(vertical = 10.dp),
                            // Selected or focused options use the accent colour
                            color = if (isSelected || isFocused.value) Color(4278248959L) else Color.e,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Companion.F,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
