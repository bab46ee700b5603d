/*
 * Returns one page of an in-memory list asynchronously, with pages numbered from one. The slicing
 * runs on the IO dispatcher after a short delay, and the callback runs on the main thread. Because
 * the coroutine is launched in a lifecycle scope, cancelling that scope skips the callback.
 */
package solvotor.pro.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PaginationHelper {

    interface PaginationCallback<T> {
        fun onResult(items: List<T>, isLastPage: Boolean)
    }

    @JvmStatic
    fun <T> loadNextPage(
        scope: LifecycleCoroutineScope,
        fullList: List<T>,
        pageIndex: Int,
        pageSize: Int,
        callback: PaginationCallback<T>
    ) {
        val sourceList = fullList; val pageNumber = pageIndex
        scope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                try {
                    delay(50)

                    // Example: 25 items with pageSize 10 and page 3 give start 20, end min(30, 25)
                    // = 25, and isLast true.
                    val startIndex = (pageNumber - 1) * pageSize

                    // Page 4 of those 25 items gives start 30, so the result is an empty list
                    // marked as the last page.
                    if (startIndex >= sourceList.size) {
                        return@withContext Pair(emptyList<Any>(), true)
                    }

                    val endIndex = minOf(startIndex + pageSize, sourceList.size)
                    // subList returns a view backed by fullList, not a copy.
                    val pageItems = sourceList.subList(startIndex, endIndex)
                    val isLast = endIndex >= sourceList.size

                    Pair(pageItems, isLast)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(emptyList<Any>(), true)
                }
            }
            // The two branches build Pairs with different element types, so the callback is cast
            // in order to accept the merged result.
            @Suppress("UNCHECKED_CAST")
            (callback as PaginationCallback<Any?>).onResult(result.first, result.second)
        }

    }
}
