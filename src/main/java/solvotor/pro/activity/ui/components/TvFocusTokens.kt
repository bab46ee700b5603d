package solvotor.pro.activity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.MaterialTheme
import solvotor.pro.activity.ui.theme.tvDarkScheme

object TvFocusTokens {
    /** Width, in dp, of the focus ring drawn around focused components */
    val focusBorderWidth: Dp = 4.dp

    /**
     * Follows the enclosing TV MaterialTheme's primary colour, so it must be read during
     * composition.
     */
    @Composable
    fun primaryColor(): Color {
        val scheme: ColorScheme = tvDarkScheme
        return MaterialTheme.colorScheme.primary
    }

    // Names the callers read the same focus colour, width and scale under.
    val FocusedBorderWidth: Dp = focusBorderWidth
    @get:JvmName("getFocusedBorderWidthAlias") val focusedBorderWidth: Dp = FocusedBorderWidth
    const val focusScaleSmall = 1.05f
    val primaryColor: Color @Composable get() = primaryColor()
    val focusColor: Color @Composable get() = primaryColor()
    val focusBorderColor: Color @Composable get() = primaryColor()
    val focusedBorderColor: Color @Composable get() = primaryColor()
    @Composable fun focusColor(): Color = primaryColor()
    @Composable fun focusedBorderColor(): Color = primaryColor()
}
