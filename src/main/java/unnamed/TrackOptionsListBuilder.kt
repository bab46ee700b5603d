/*
 * Fills a LazyListScope with one row per entry of items. Variant 0 uses the audio-track row
 * content and any other variant uses the video-quality row content. Each row's content receives
 * the same list, focus requester and onSelect callback, and its contentType is worked out per
 * index from the list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester

import solvotor.pro.activity.ui.screens.AudioTracksItemContent
import solvotor.pro.activity.ui.screens.AudioTracksKeyLambda
import solvotor.pro.activity.ui.screens.VideoQualityItemContent
import solvotor.pro.activity.ui.screens.VideoQualityKeyLambda

class TrackOptionsListBuilder(
    val items: List<Any?>,
    val focusRequester: FocusRequester,
    val onSelect: (Any?) -> Unit,
    val variant: Int // 0=audio, other=video
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> with(scope) {
                // key is null, so rows are identified by position; an empty list adds no rows.
                items(
                    count = items.size,
                    key = null,
                    contentType = AudioTracksKeyLambda(items),
                    itemContent = ComposableLambdaImpl(2039820996, AudioTracksItemContent(items, focusRequester, onSelect), true)
                )
            }
            else -> with(scope) {
                items(
                    count = items.size,
                    key = null,
                    contentType = VideoQualityKeyLambda(items),
                    itemContent = ComposableLambdaImpl(2039820996, VideoQualityItemContent(items, focusRequester, onSelect), true)
                )
            }
        }
    }
}
