// Stand-in for androidx.tv:tv-material3 (not served by the registry): the TV MaterialTheme, its
// ColorScheme and the darkColorScheme / lightColorScheme builders. Colour schemes are the served
// Material3 ColorScheme; typography and shapes are those of the enclosing Material3 theme. The TV
// colour scheme is kept in its own CompositionLocal, so a TV theme nested in a Material3 theme does
// not change the colours that Material3 components see.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

typealias ColorScheme = androidx.compose.material3.ColorScheme

fun darkColorScheme(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color
): ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = primary, onPrimary = onPrimary, secondary = secondary, background = background,
    onBackground = onBackground, surface = surface, onSurface = onSurface
)

fun lightColorScheme(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color
): ColorScheme = androidx.compose.material3.lightColorScheme(
    primary = primary, onPrimary = onPrimary, secondary = secondary, background = background,
    onBackground = onBackground, surface = surface, onSurface = onSurface
)

private val LocalTvColorScheme = staticCompositionLocalOf { androidx.compose.material3.darkColorScheme() }

@Composable
fun MaterialTheme(colorScheme: ColorScheme = MaterialTheme.colorScheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalTvColorScheme provides colorScheme, content = content)
}

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalTvColorScheme.current
    val typography: androidx.compose.material3.Typography
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.typography
    val shapes: androidx.compose.material3.Shapes
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.shapes
}
