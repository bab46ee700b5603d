/*
 * Models the four states of a paged content screen, and only Success carries the paging items.
 */
package solvotor.pro.activity.ui.components

import androidx.paging.compose.LazyPagingItems

/**
 * The type is declared out T, so Loading, Error and Empty, which are typed with Nothing, fit any
 * ContentState<T>.
 */
sealed interface ContentState<out T> {
    object Loading : ContentState<Nothing>
    data class Error(val message: String) : ContentState<Nothing>
    object Empty : ContentState<Nothing>
    data class Success<T : Any>(val items: LazyPagingItems<T>) : ContentState<T>
}
