/*
 * Runs the loader on the current query and stores its tracks; on any Exception the earlier list is
 * kept and the error message is set, and loading always goes to setOverlayVisible with false.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import solvotor.pro.utils.player.SubtitleTrack

internal suspend fun loadSubtitles(
    loader: suspend (String) -> List<SubtitleTrack>,
    query: MutableState<String>,
    subtitles: MutableState<List<SubtitleTrack>>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    try {
        subtitles.value = loader(query.value)
    } catch (_: Exception) {
        error.value = "Falha ao buscar legendas."
    } finally {
        setOverlayVisible(loading, false)
    }
}
