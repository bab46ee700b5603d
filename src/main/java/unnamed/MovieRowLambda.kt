/*
 * Builds the rows of a movie details screen and handles a tap on one of its movies. Kinds 0 and 1
 * add one lazy-list item per entry of the activity's cast list or recommended list. Each of those
 * items is composed by a content lambda that receives the same list and activity. Any other kind
 * treats its argument as the chosen ItemMovies and publishes its fields through the activity's
 * state holders.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import solvotor.pro.activity.CastItemsContent
import solvotor.pro.activity.CastItemsContentType
import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.activity.RecommendedItemsContent
import solvotor.pro.activity.RecommendedItemsContentType
import solvotor.pro.item.ItemMovies
import kotlin.Unit
import kotlin.jvm.functions.Function1

class MovieRowLambda(
    private val kind: Int,
    private val activity: DetailsMovieActivity
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        val activity = activity
        when (kind) {
            0 -> {
                val lazyListScope: LazyListScope = p1 as LazyListScope
                val movieList0 = activity.castList
                // The item count is read from the list once, when the scope is built; the content
                // lambda later looks up entries from the same list by index.
                val size = movieList0.size
                val contentType: CastItemsContentType = CastItemsContentType(movieList0)
                // A null key lets the lazy list identify items by position. The content type
                // object is built from the list, so each index can report its own type.
                lazyListScope.items(
                    size, null, contentType,
                    composableLambdaInstance(
                        802480018,
                        true,
                        CastItemsContent(movieList0, activity)
                    )
                )
                return Unit
            }

            1 -> {
                val lazyListScope: LazyListScope = p1 as LazyListScope
                val movieList0 = activity.recommendedMovies
                val size = movieList0.size
                val contentType: RecommendedItemsContentType = RecommendedItemsContentType(movieList0)
                // This mirrors the cast row exactly, only over recommendedMovies with its own
                // content and content-type classes.
                lazyListScope.items(
                    size, null, contentType,
                    composableLambdaInstance(
                        802480018,
                        true,
                        RecommendedItemsContent(movieList0, activity)
                    )
                )
                return Unit
            }

            else -> {
                // A tap copies the id, name, icon and rating into four separate state holders,
                // with no null checks, so whatever reads those holders sees the newly chosen
                // movie.
                val movie = p1 as ItemMovies
                val streamId = movie.streamID
                activity.streamIdState.value = streamId
                val streamName = movie.name
                activity.streamNameState.value = streamName
                val streamIcon = movie.streamIcon
                activity.streamIconState.value = streamIcon
                val rating = movie.rating
                activity.ratingState.value = rating
                return Unit
            }
        }
    }
}
