/*
 * Renders one lazy-list entry where the user picks a subtitle border style from three fixed
 * options, each drawn as a focusable TV surface. A click writes the option's code into the
 * caller-owned selectedStyle state and stores it in the optional preferences. It then raises the
 * matching one of three caller-owned focus flags and finally calls onSelect. The highlight is
 * worked out again on every recomposition from selectedStyle plus a remembered focus flag for each
 * option, so the caller's state decides what looks selected.
 */
package solvotor.pro.activity.ui.screens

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
import androidx.core.content.edit
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * Holds the state and callbacks shared with the enclosing list, and is itself the composable item
 * lambda, so an instance can go where a LazyItemScope content block is expected. The three focus
 * flags are only ever set to true here; this class never sets them back to false.
 */
internal class SubtitleStyleItemContent(
        private val prefs: android.content.SharedPreferences?,
        private val onSelect: () -> Unit,
        private val selectedStyle: MutableState<Int>,
        private val outlineFocus: MutableState<Boolean>,
        private val shadowFocus: MutableState<Boolean>,
        private val noneFocus: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Recomposes whenever selectedStyle or an option's focus flag changes, because both are read
     * while composing.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The heading and the option row are stacked with 8 dp between them.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                    "Estilo de Borda",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
            )
            // Each option is given weight 1f, so the three options split the row width into equal
            // thirds.
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Each pair holds a display label and the integer code written to selectedStyle
                // and to the "subtitle_border_style" preference. The click handler also tests 0, 1
                // and 2 to choose a focus flag, so changing a code here means changing those
                // checks as well.
                listOf(Pair("Nenhum", 0), Pair("Contorno", 1), Pair("Sombra", 2)).forEach {
                    (label, style) ->
                    val isSelected = selectedStyle.value == style
                    // Focus is tracked per option because remember sits inside the loop. The list
                    // is fixed, so each option keeps the same slot across recompositions. This
                    // flag affects only the label colour.
                    val isFocused = remember { mutableStateOf(false) }

                    // The click updates the shared selection first, then saves it when prefs is
                    // non-null; a null prefs simply skips saving, and core-ktx edit applies the
                    // change without blocking. Next it raises the one focus flag that matches the
                    // code, and it calls onSelect last. Clicking the option that is already
                    // selected repeats every one of these steps.
                    TvTouchSurface(
                            onClick = {
                                selectedStyle.value = style
                                prefs?.edit { putInt("subtitle_border_style", style) }

                                if (style == 1) outlineFocus.value = true
                                if (style == 2) shadowFocus.value = true
                                if (style == 0) noneFocus.value = true
                                onSelect()
                            },
                            modifier =
                                    Modifier.weight(1f).onFocusChanged { focusState ->
                                        isFocused.value = focusState.isFocused
                                    },
                            shape =
                                    ClickableSurfaceDefaults.shape(
                                            shape = RoundedCornerShape(8.dp)
                                    ),
                            colors =
                                    ClickableSurfaceDefaults.colors(
                                            containerColor =
                                                    if (isSelected) {
                                                        // A selected option is filled cyan at 15 % alpha;
                                                        // while focused, the fill changes to cyan at 30 %.
                                                        Color(0xFF00E5FF)
                                                    } else {
                                                        // An unselected option is filled white at 4 % alpha,
                                                        // which is barely visible.
                                                        Color.White
                                                    }.copy(
                                                            alpha = if (isSelected) 0.15f else 0.04f
                                                        ),
                                            focusedContainerColor =
                                                    Color(0xFF00E5FF).copy(alpha = 0.30f)
                                    ),
                            border =
                                    ClickableSurfaceDefaults.border(
                                            border =
                                                    androidx.tv.material3.Border(
                                                            border =
                                                                    androidx.compose.foundation
                                                                            .BorderStroke(
                                                                                    1.dp,
                                                                                    if (isSelected) {
                                                                                                // A selected option has a 1 dp cyan outline at rest;
                                                                                                // focus widens the outline to 2 dp.
                                                                                                Color(
                                                                                                        0xFF00E5FF
                                                                                                )
                                                                                            } else {
                                                                                                // An unselected option still draws a 1 dp stroke,
                                                                                                // but it is transparent, so nothing shows.
                                                                                                Color.Transparent
                                                                                            }
                                                                            )
                                                    ),
                                            focusedBorder =
                                                    androidx.tv.material3.Border(
                                                            border =
                                                                    androidx.compose.foundation
                                                                            .BorderStroke(
                                                                                    2.dp,
                                                                                    Color(
                                                                                            0xFF00E5FF
                                                                                    )
                                                                            )
                                                    )
                                    )
                    ) {
                        // The label turns cyan when its option is selected or focused. For
                        // example, with "Sombra" selected and focus on "Nenhum", both of those
                        // labels are cyan and "Contorno" stays white.
                        Text(
                                text = label,
                                color =
                                        if (isSelected || isFocused.value) Color(0xFF00E5FF)
                                        else Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                }
            }
        }
    }
}
