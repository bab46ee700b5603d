package solvotor.pro.activity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.MaterialTheme
import solvotor.pro.activity.ui.theme.tvDarkScheme

object TvFocusTokens {
    /** Width, in dp, of the focus ring drawn around focused components */
    const val focusBorderWidth = 4f

    /**
     * Follows the enclosing TV MaterialTheme's primary colour, so it must be read during
     * composition.
     */
    @Composable
    fun primaryColor(): Color {
        val scheme: ColorScheme = tvDarkScheme
        return MaterialTheme.colorScheme.primary
    }
}
