package solvotor.pro.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import solvotor.pro.essenciais.theme.ThemeEngine

/**
 * Plain colours of the setting screens that draw outside the Compose theme, from the saved light
 * or dark choice ("is_dark" of ThemeEngine's preferences, dark when unset, like AppTheme).
 */
object AppTheme {
    private fun isDark(context: Context) = ThemeEngine(context).prefs.getBoolean("is_dark", true)

    fun backgroundColor(context: Context): Color = if (isDark(context)) Color(0xFF121212) else Color(0xFFF5F5F5)

    fun textColor(context: Context): Color = if (isDark(context)) Color.White else Color(0xFF1C1C1C)

    fun componentBackgroundColor(context: Context): Color = if (isDark(context)) Color(0xFF2A2A2A) else Color(0xFFE0E0E0)
}
