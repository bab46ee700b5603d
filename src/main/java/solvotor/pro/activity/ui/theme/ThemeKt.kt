/*
 * Defines four themes as pairs of color schemes, one for TV Material and one for Compose Material
 * 3, each pair using identical values, plus a composable that picks a pair and wraps content in
 * both themes. On its first call in the process, AppTheme copies the saved theme page and dark
 * flag from ThemeEngine's preferences into the shared ThemeState object. After that it reads only
 * ThemeState, so writing new values there recomposes with a new palette without reading the
 * preferences again. One page number selects both schemes through two parallel when branches.
 */
package solvotor.pro.activity.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.tv.material3.MaterialTheme as TvMaterialTheme
import solvotor.pro.essenciais.theme.ThemeEngine

// Tema 1 - PretoAzul (Dark) - Padrao
val tvDarkScheme = androidx.tv.material3.darkColorScheme(
    primary = Color(0xFF00E5FF),
    onPrimary = Color.Black,
    secondary = Color(0xFF00E676),
    background = Color(0xFF03091E),
    onBackground = Color.White,
    surface = Color(0x26FFFFFF),
    onSurface = Color.White
)

// Tema 2 - Branco (Light)
val tvLightScheme = androidx.tv.material3.lightColorScheme(
    primary = Color(0xFFE50914),
    onPrimary = Color.White,
    secondary = Color(0xFF22C55E),
    background = Color(0xFFF5F5F7),
    onBackground = Color(0xFF0F172A),
    surface = Color(0xFFE5E7EB),
    onSurface = Color(0xFF1F2937)
)

// Tema 3 - PretoPreto (Dark)
val tvDarkAltScheme = androidx.tv.material3.darkColorScheme(
    primary = Color(0xFFBB86FC),
    onPrimary = Color.Black,
    secondary = Color(0xFF10B981),
    background = Color(0xFF121212),
    onBackground = Color(0xFFF3F4F6),
    surface = Color(0xFF1F2937),
    onSurface = Color(0xFFF3F4F6)
)

// Tema 4 - PretoAzul (Dark) - variacao
val tvDarkBlueScheme = androidx.tv.material3.darkColorScheme(
    primary = Color(0xFF00B0FF),
    onPrimary = Color.Black,
    secondary = Color(0xFF38BDF8),
    background = Color(0xFF0A192F),
    onBackground = Color(0xFFE2E8F0),
    surface = Color(0xFF1E293B),
    onSurface = Color(0xFFE2E8F0)
)

// Material 3 - mesmas cores dos temas de TV
val materialDarkScheme = darkColorScheme(
    primary = Color(0xFF00E5FF),
    onPrimary = Color.Black,
    secondary = Color(0xFF00E676),
    background = Color(0xFF03091E),
    onBackground = Color.White,
    surface = Color(0x26FFFFFF),
    onSurface = Color.White
)

/**
 * Light Material 3 counterpart of tvLightScheme, chosen for page 1 and for the fallback when
 * isDark is false.
 */
val materialLightScheme = lightColorScheme(
    primary = Color(0xFFE50914),
    onPrimary = Color.White,
    secondary = Color(0xFF22C55E),
    background = Color(0xFFF5F5F7),
    onBackground = Color(0xFF0F172A),
    surface = Color(0xFFE5E7EB),
    onSurface = Color(0xFF1F2937)
)

/**
 * Same colors as tvDarkAltScheme; chosen only for page 2.
 */
val materialDarkAltScheme = darkColorScheme(
    primary = Color(0xFFBB86FC),
    onPrimary = Color.Black,
    secondary = Color(0xFF10B981),
    background = Color(0xFF121212),
    onBackground = Color(0xFFF3F4F6),
    surface = Color(0xFF1F2937),
    onSurface = Color(0xFFF3F4F6)
)

/**
 * Same colors as tvDarkBlueScheme; chosen only for page 3.
 */
val materialDarkBlueScheme = darkColorScheme(
    primary = Color(0xFF00B0FF),
    onPrimary = Color.Black,
    secondary = Color(0xFF38BDF8),
    background = Color(0xFF0A192F),
    onBackground = Color(0xFFE2E8F0),
    surface = Color(0xFF1E293B),
    onSurface = Color(0xFFE2E8F0)
)

@Composable
fun AppTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit
) {
    // The context is needed only to build ThemeEngine for the one-time preference load below.
    val context = LocalContext.current
    // The flag lives in a process-wide object, so preferences are read once per process rather
    // than on every recomposition, which would overwrite in-memory theme changes with the stored
    // ones.
    if (!ThemeState.initialized) {
        val prefs = ThemeEngine(context).prefs
        // Missing keys fall back to page 0, the default dark palette, and isDark true.
        ThemeState.themePage.value = prefs.getInt("theme_page", 0)
        ThemeState.isDark.value = prefs.getBoolean("is_dark", true)
        // Set after both values are copied, so later calls skip the load.
        ThemeState.initialized = true
    }

    // Reading the State value during composition subscribes AppTheme to it, so a later write to
    // ThemeState.themePage recomposes with the new schemes. For example, page 4 or -1 reaches the
    // else branch, where isDark picks the default dark or the light palette.
    val page = ThemeState.themePage.value
    // Selecao de tema TV: 0=PretoAzul, 1=Branco, 2=PretoPreto, 3=PretoAzul alt, demais=fallback por isDark
    val tvScheme = when (page) {
        0 -> tvDarkScheme      // PretoAzul - padrao
        1 -> tvLightScheme     // Branco
        2 -> tvDarkAltScheme   // PretoPreto
        3 -> tvDarkBlueScheme  // PretoAzul alt
        else -> if (ThemeState.isDark.value) tvDarkScheme else tvLightScheme
    }

    // Selecao de tema Material3
    val materialScheme = when (page) {
        // These branches mirror the TV selection case by case, so both theme layers always get the
        // same colors for a given page.
        0 -> materialDarkScheme
        1 -> materialLightScheme
        2 -> materialDarkAltScheme
        3 -> materialDarkBlueScheme
        else -> if (ThemeState.isDark.value) materialDarkScheme else materialLightScheme
    }

    // Material 3 is the outer layer and the TV theme the inner one, so components from either
    // library inside content get the matching palette.
    MaterialTheme(
        colorScheme = materialScheme
    ) {
        TvMaterialTheme(
            colorScheme = tvScheme,
            content = content
        )
    }
}
