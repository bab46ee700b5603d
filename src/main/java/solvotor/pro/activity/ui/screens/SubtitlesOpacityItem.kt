/*
 * Draws a labelled row of four background-opacity choices as a lazy list item, with the same
 * selection, focus and styling scheme as the colour row but matched on a Float. Each pill shows
 * its fraction as a percentage. When clicked, a pill runs a FloatPreferenceAction built from its
 * value, the preferences, the change callback and the caller-owned states. opacity is read during
 * composition, so a change to it recomposes the row and moves the highlight.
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

internal class SubtitlesOpacityItem(
    val prefs: SharedPreferences,
    val onChange: () -> Unit,
    val opacity: MutableState<Float>,
    val focusState: MutableState<Boolean>,
    val hoverState: MutableState<Boolean>,
    val pressState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Companion.m) {
            Text(
                text = "Opacidade do Fundo",
                color = Color.e,
                fontSize = 14.sp,
                fontWeight = FontWeight.Companion.F
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Companion.j
            ) {
                // Each value is an exact binary fraction, so the == test against opacity matches
                // these values exactly; any other stored value, such as 0.3f, selects no pill.
                val opacityVals = listOf(0f, 0.25f, 0.5f, 0.75f)
                for (op in opacityVals) {
                    val isSelected = opacity.value == op
                    // This is a positional remember inside the loop, so the value list must keep
                    // its length and order for each pill's focus flag to stay with that pill.
                    val pillFocused = remember { mutableStateOf(false) }
                    val pillColors = ClickableSurfaceDefaults.colors(
                        containerColor = (if (isSelected) Color(4278248959L) else Color.e).copy(alpha = if (isSelected) 0.15f else 0.04f),
                        focusedContainerColor = Color(4278248959L).copy(alpha = 0.3f)
                    )
                    val pillBorder = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, if (isSelected) Color(4278248959L) else Color.i)
                        ),
                        focusedBorder = Border(
                            border = BorderStroke(2.dp, Color(4278248959L))
                        )
                    )
                    val pillShape = ClickableSurfaceDefaults.shape(
                        shape = RoundedCornerShape(8.dp)
                    )
                    // Equal weights split the row into four equal pills, and the focus callback
                    // feeds pillFocused for the label colour.
                    val pillModifier = Modifier.weight(1f).onFocusChanged { pillFocused.value = it.isFocused }
                    // The action is keyed on prefs, onChange and op only. Its argument order
                    // differs from the colour handler's: opacity is passed fifth, between
                    // focusState and hoverState.
                    val pillAction = remember(prefs, onChange, op) {
                        FloatPreferenceAction(op, prefs, onChange, focusState, opacity, hoverState, pressState, 1)
                    }
                    TvTouchSurface(onClick = pillAction, modifier = pillModifier, shape = pillShape, colors = pillColors, border = pillBorder) {
                        // The label truncates the fraction to a whole percentage; for example
                        // 0.25f * 100 = 25.0 gives "25%", and 0f gives "0%".
                        Text(
                            text = "${(op * 100).toInt()}%",
                            modifier = Modifier.padding(vertical = 10.dp),
                            // Selected or focused pills use the accent colour
                            color = if (isSelected || pillFocused.value) Color(4278248959L) else Color.e,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Companion.F,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
