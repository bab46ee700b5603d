package solvotor.pro.activity.ui.theme

import androidx.compose.runtime.mutableStateOf

// Estado observavel de tema para disparar recomposicao quando o tema muda
object ThemeState {
    /**
     * This is a plain var, not Compose state, so changing it never triggers recomposition; it only
     * stops prefs from being loaded again.
     */
    var initialized: Boolean = false
    val themePage = mutableStateOf(0)
    val isDark = mutableStateOf(true)
}
