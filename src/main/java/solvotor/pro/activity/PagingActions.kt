/*
 * Stores a dispatcher on the activity that refreshes the given paging items.
 */
package solvotor.pro.activity

import androidx.paging.compose.LazyPagingItems

fun MovieActivity.attachPagingActions(pagingItems: LazyPagingItems<*>) {
    pagingDispatcher = {
        pagingItems.refresh()
    }
}
