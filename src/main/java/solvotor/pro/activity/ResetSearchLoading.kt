/*
 * Clears the search screen's loading state by calling setLoading with false.
 */
package solvotor.pro.activity

internal suspend fun SearchActivity.resetSearchLoading() {
    setLoading(false)
}
