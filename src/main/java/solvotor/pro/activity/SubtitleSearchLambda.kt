/*
 * Suspends until the repository's search flow completes, then flattens every emitted list into one
 * result list.
 */
package solvotor.pro.activity

import solvotor.pro.data.model.SubtitleModel
import kotlinx.coroutines.flow.toList

class SubtitleSearchLambda(
    private val activity: ExoPlayerActivity,
) {
    suspend operator fun invoke(query: String): List<SubtitleModel> = activity.subtitleRepository.search(query).toList().flatten()
}
