/*
 * Turns a click on one episode into an onEpisodeSelected call with that episode, the current
 * season and the episode's list index.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemEpisodes
import kotlin.jvm.functions.Function0

internal class EpisodeClickAction(
    private val onEpisodeSelected: (ItemEpisodes, String, Int) -> Unit,
    private val episode: ItemEpisodes,
    private val index: Int,
    private val seasonState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // The season is read from seasonState when the click fires, not when the action is built.
        onEpisodeSelected.invoke(
            episode,
            seasonState.value,
            index
        )
    }
}
