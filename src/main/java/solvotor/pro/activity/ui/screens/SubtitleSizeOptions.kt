/*
 * Renders a titled row of subtitle text-size buttons, one for each scale factor from 75% to 150%.
 * Each button compares its factor with the shared scale state to decide whether it is active. It
 * tracks its own focus to color its PercentLabel. It hands TvTouchSurface a FloatPreferenceAction,
 * built from the factor, the preferences, the callback and the shared selected, pressed and
 * focused states, as its click handler.
 */
package solvotor.pro.activity.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.TvTouchSurface

@Composable
internal fun LazyItemScope.SubtitleSizeOptions(
    prefs: SharedPreferences,
    onClick: () -> Unit,
    scale: MutableState<Float>,
    selectedState: MutableState<Boolean>,
    pressedState: MutableState<Boolean>,
    focusedState: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Tamanho do Texto",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // Every button takes weight 1f, so the four buttons split the row width equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A button is active only when the scale equals its factor exactly, so a stored scale
            // of 1.2f matches none of the four.
            listOf(0.75f, 1.0f, 1.25f, 1.5f).forEach { size ->
                val isActive = scale.value == size
                // Each button keeps its own focus flag, remembered by its position in the loop.
                // onFocusChanged writes it and PercentLabel reads it.
                val isFocused = remember { mutableStateOf(false) }
                // The action is remembered with prefs, onClick and size as keys, so it is rebuilt
                // only when one of those changes. Replacing a state holder alone keeps the earlier
                // action.
                TvTouchSurface(
                    onClick = remember(prefs, onClick, size) {
                        FloatPreferenceAction(size, prefs, onClick, scale, selectedState, pressedState, focusedState, 0)
                    },
                    modifier = Modifier.weight(1f).onFocusChanged { isFocused.value = it.isFocused },
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (isActive) Color(0xFF00E5FF).copy(alpha = 0.15f) else Color.White.copy(alpha = 0.04f),
                        focusedContainerColor = Color(0xFF00E5FF).copy(alpha = 0.3f)
                    ),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(BorderStroke(1.dp, if (isActive) Color(0xFF00E5FF) else Color.Transparent)),
                        focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
                    ),
                    content = { PercentLabel(size, isFocused, isActive) }
                )
            }
        }
    }
}
