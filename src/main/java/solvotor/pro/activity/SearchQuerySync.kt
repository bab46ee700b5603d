/*
 * Suspending action that passes the activity's current searchQuery value to
 * GamesTodayActivity.onSearchChanged.
 */
package solvotor.pro.activity

class SearchQuerySync(private val hostActivity: GamesTodayActivity) {
    suspend operator fun invoke() {
        GamesTodayActivity.onSearchChanged(hostActivity, hostActivity.searchQuery.value)
    }
}
