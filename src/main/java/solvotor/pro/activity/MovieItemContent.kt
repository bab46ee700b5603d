/*
 * Draws one related-movie entry of a lazy list. When the composer's p check passes, it builds or
 * reuses a click action and passes it with the movie to the activity's RelatedMovieCard. The
 * action looks the movie up by stream ID in the activity's movie list. A hit moves the activity's
 * current page to that position. A miss starts a new DetailsMovieActivity with the movie's extras
 * and finishes this one.
 */
package solvotor.pro.activity

import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import solvotor.pro.item.ItemMovies

private class MovieItemContent(
    private val items: List<ItemMovies>,
    private val activity: DetailsMovieActivity,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        capturedComposition: Int,
    ) {
        // Flag bits are only added here, following the same scope and index rule as the cast
        // entries.
        var composition = capturedComposition
        var modifier = composer
        // Change flags for the scope and index parameters
        if (capturedComposition and 0b110 == 0) {
            composition =
                capturedComposition or if (modifier.L(lazyItemScope)) 0b0100 else 0b0010
        }
        if (capturedComposition and 0b0011_0000 == 0) {
            composition =
                composition or if (modifier.d(index)) 0b0010_0000 else 0b0001_0000
        }
        if (modifier.p(
                composition and 0b0001,
                composition and 0b1001_0011 != 0b1001_0010,
            )
        ) {
            val item = items[index]
            modifier.M(-909145277)
            modifier.M(-999157383)
            // The lambda is rebuilt when either z call returns true or x returns the very
            // Composer.Companion.a object; otherwise the value x returned is passed on as it is.
            val changed = modifier.z(activity) or modifier.z(item)
            var f = modifier.x()
            if (changed || f === Composer.Companion.a) {
                // Show the movie if it is already in the deck, otherwise open its details
                f = {
                    var position = -1
                    val size = activity.movieList.size
                    for (i in 0 until size) {
                        // The scan stops at the first match, so if stream IDs repeat, the lowest
                        // position wins; any entry that is not an ItemMovies makes the cast throw
                        // ClassCastException.
                        if ((activity.movieList[i] as ItemMovies).streamID == item.streamID) {
                            position = i
                            break
                        }
                    }
                    if (position != -1) {
                        // A match only changes the current page state; no activity is started.
                        activity.currentPageState.value = position
                    } else {
                        // An empty movie list also ends up here, because position stays -1.
                        val intent = Intent(activity, DetailsMovieActivity::class.java)
                        intent.putExtra("stream_id", item.streamID)
                        intent.putExtra("stream_name", item.name)
                        intent.putExtra("stream_icon", item.streamIcon)
                        intent.putExtra("stream_rating", item.rating)
                        activity.startActivity(intent)
                        // Finishing right after the start takes the current details screen off the
                        // back stack, so Back does not return to it.
                        activity.finish()
                    }
                }
                modifier.q(f)
            }
            modifier.G()
            @Suppress("UNCHECKED_CAST")
            activity.RelatedMovieCard(item, f as () -> Unit, modifier, 0)
            modifier.G()
        } else {
            modifier.E()
        }
    }
}
