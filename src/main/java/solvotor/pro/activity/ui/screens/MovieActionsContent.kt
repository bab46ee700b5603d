/*
 * Content lambda for the movie actions card. It holds the title, flags, progress, selected index
 * and focus requester, plus the play, trailer, favorite, share, download and more callbacks, and
 * forwards all of them to movieActionsCard. The values are fixed at construction, so new state
 * needs a new instance.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

internal class MovieActionsContent(
    private val title: String,
    private val onPlay: Function0<Unit>,
    private val onTrailer: Function0<Unit>,
    private val isFavorite: Boolean,
    private val onFavorite: Function0<Unit>,
    private val onShare: Function0<Unit>,
    private val label: String,
    private val onDownload: Function0<Unit>,
    private val isWatched: Boolean,
    private val progress: Int,
    private val onMore: Function0<Unit>,
    private val focusRequester: FocusRequester,
    private val isEnabled: Boolean,
    private val selectedIndex: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Arguments go in constructor order, with null inserted between onMore and
            // focusRequester and 0 as the final flags.
            movieActionsCard(
                title,
                onPlay,
                onTrailer,
                isFavorite,
                onFavorite,
                onShare,
                label,
                onDownload,
                isWatched,
                progress,
                onMore,
                null,
                focusRequester,
                isEnabled,
                selectedIndex,
                composer,
                0,
            )
        }
    }
}
