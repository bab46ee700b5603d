/*
 * Renders one row of the top-rated movies list. It takes the movie at index, derives its numeric
 * rating and a locked flag, and hands them to TopRatedItemCard with a 1-based position. Clicks go
 * through a remembered TopRatedMoviesItemClick.
 */
package solvotor.pro.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.security.ParentalLockManager

@Composable
internal fun LazyItemScope.TopRatedMoviesItemContent(
    index: Int,
    items: List<ItemMovies>,
    onClick: (ItemMovies) -> Unit
) {
    val movie = items[index]
    val context = LocalContext.current
    val spHelper = remember { SPHelper(context) }

    val rating = TopRatedDialogHelper.parseLeadingNumber(movie.rating)
    val adultPassword = spHelper.getAdultPassword()
    // A row is locked only when the title counts as adult content or its category is blocked for
    // movies, and an adult password is also set. The block is keyed on the movie and the password,
    // so the category lookup reruns only when either changes.
    val isLocked = remember(movie, adultPassword) {
        val categoryId = JSHelper(context).getMovieCategoryById(movie.streamID)
        (ApplicationUtil.isAdultContent(movie.name) || ParentalLockManager.containsBlockedCategory(
            context,
            categoryId,
            "movie"
        )) && spHelper.getAdultPassword().isNotEmpty()
    }
    val itemClick = remember(onClick, movie) { TopRatedMoviesItemClick(onClick, movie) }

    // The position is 1-based, so index 0 shows as 1.
    TopRatedItemCard(
        position = index + 1,
        title = movie.name.orEmpty(),
        rating = rating,
        imageUrl = movie.streamIcon,
        isLocked = isLocked,
        onClick = itemClick
    )
}
