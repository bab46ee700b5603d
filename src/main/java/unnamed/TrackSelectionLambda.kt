/*
 * Serves as either a selection handler or a lazy-list builder, depending on variant. Handler
 * variants cast the chosen value, pass it to onSelect and then set selected to false, so selected
 * acts as a flag there. List variants read selected as a List and add one row per entry to the
 * LazyListScope passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl

import solvotor.pro.activity.ui.screens.PlayerTrackOption
import solvotor.pro.activity.ui.screens.SubtitleItemContent
import solvotor.pro.activity.ui.screens.SubtitleKeyLambda
import solvotor.pro.dialog.TopRatedItemContent
import solvotor.pro.dialog.TopRatedKeyLambda
import solvotor.pro.utils.player.PlayerUtils

import androidx.compose.foundation.lazy.LazyListScope

class TrackSelectionLambda(
    val selected: MutableState<Any?>,
    val onSelect: (Any?) -> Unit,
    val variant: Int, // 0,2,5=video quality; 1,3,4=audio track; 6=subtitles list; other=top rated list
) : (Any?) -> Unit {

    /**
     * Builds the same object with the first two arguments in reverse order.
     */
    constructor(onSelect: (Any?) -> Unit, selected: MutableState<Any?>, variant: Int) : this(selected, onSelect, variant)

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> { val quality = p1 as PlayerUtils.VideoQuality; onSelect(quality); selected.value = false }
            // Audio variants unwrap rawTrack from the PlayerTrackOption. A rawTrack that is not an
            // AudioTrack throws ClassCastException before onSelect runs, which leaves selected
            // unchanged.
            1 -> { val track = (p1 as PlayerTrackOption).rawTrack as PlayerUtils.AudioTrack; onSelect(track); selected.value = false }
            2 -> { val quality = p1 as PlayerUtils.VideoQuality; onSelect(quality); selected.value = false }
            3 -> { val track = (p1 as PlayerTrackOption).rawTrack as PlayerUtils.AudioTrack; onSelect(track); selected.value = false }
            4 -> { val track = (p1 as PlayerTrackOption).rawTrack as PlayerUtils.AudioTrack; onSelect(track); selected.value = false }
            5 -> { val quality = p1 as PlayerUtils.VideoQuality; onSelect(quality); selected.value = false }
            6 -> {
                p1 as LazyListScope
                // In the list variants selected must hold a List. Each row gets that list and
                // onSelect, with null keys so rows are keyed by position.
                val items = selected.value as List<*>
                p1.items(items.size, null, SubtitleKeyLambda(items), ComposableLambdaImpl(2039820996, SubtitleItemContent(items, onSelect), true))
            }
            else -> {
                p1 as LazyListScope
                val items = selected.value as List<*>
                p1.items(items.size, null, TopRatedKeyLambda(items), ComposableLambdaImpl(2039820996, TopRatedItemContent(items, onSelect), true))
            }
        }
    }
}
