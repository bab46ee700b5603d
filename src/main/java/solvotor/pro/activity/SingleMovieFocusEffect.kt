/*
 * Requests focus on the given requester only when movie info is loaded and the caller asks for it.
 * A failed request, such as one on a requester not yet attached, is logged and ignored.
 */
package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

class SingleMovieFocusEffect(
    private val activity: DetailsMovieActivity,
    private val shouldRequestFocus: Boolean,
    private val focusRequester: FocusRequester
) {
    operator fun invoke() {
        if (activity.movieInfo != null && shouldRequestFocus) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
