/*
 * Handles category-loading callbacks for the series screen. onStart shows the empty state and
 * onCategoriesLoaded hides it. On success it builds four fixed entries followed by the loaded
 * categories and publishes them to the view model's filter. It then picks the starting tab and
 * requests the series load. On failure it marks loading as done and empties the filter.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCat
import solvotor.pro.utils.legacy.GetCategoryListener

/**
 * Remplit les catégories de séries et choisit la catégorie affichée au départ.
 */
class SeriesCategoryListener(
    private val activity: SeriesActivity
) : GetCategoryListener {

    override fun onStart() {
        activity.showEmpty.value = true
    }

    override fun onCategoriesLoaded(success: String, list: ArrayList<ItemCat>?) {
        val categories = activity.categories
        activity.showEmpty.value = false
        // The empty state is already hidden before this early return, so a finishing activity
        // ignores the result without leaving that indicator on.
        if (activity.isFinishing || activity.isDestroyed) return
        if (success == "1" && list != null && !list.isEmpty()) {
            categories.clear()
            // The four fixed entries fill indexes 0 to 3, so loaded categories start at index 4.
            categories.add(ItemCat("01", activity.getString(2131951997), ""))
            categories.add(ItemCat("02", activity.getString(2131952450), ""))
            categories.add(ItemCat("03", activity.getString(2131952451), ""))
            categories.add(ItemCat("04", activity.getString(2131951651), ""))
            categories.addAll(list)

            // The current id is set to the first loaded category, not to one of the fixed entries.
            val firstId = list[0].id
            activity.categoryId.value = firstId
            activity.getSeriesViewModel().categoryFilter.value = categories.toList()

            // Playlist pages always start at 0. A start_category of "recently_add" gives 2 and
            // "favourite" gives 0. Any other value, or no extra, picks the first loaded category.
            val defaultIndex = if (activity.pageType == "playlist") {
                0
            } else if (activity.intent.hasExtra("start_category")) {
                when (activity.intent.getStringExtra("start_category")) {
                    "recently_add" -> 2
                    "favourite" -> 0
                    else -> if (categories.size <= 4) 3 else 4
                }
            } else if (activity.intent.hasExtra("category_name")) {
                val categoryName = activity.intent.getStringExtra("category_name")
                // The match is case-insensitive and also covers the fixed entries: if "drama"
                // equals the name at index 6, the result is 6.
                val foundIndex = categories.indexOfFirst { it.name.equals(categoryName, ignoreCase = true) }
                // Catégorie introuvable : on retombe sur la première catégorie après les spéciales
                if (foundIndex == -1) {
                    if (categories.size > 4) 4 else 3
                } else {
                    foundIndex
                }
            } else {
                if (categories.size <= 4) 3 else 4
            }
            activity.categoryPosition.value = defaultIndex
            activity.selectedTabIndex.value = defaultIndex
            activity.selectedIndex = defaultIndex

            // Playlist pages skip updateCategoryIndex but still request a series load below.
            if (activity.pageType != "playlist") {
                activity.updateCategoryIndex(activity.selectedIndex)
            }
            activity.requestLoadSeries()
        } else {
            // This path runs when success is not "1" or the list is null or empty.
            activity.setLoadingMore(true)
            activity.getSeriesViewModel().categoryFilter.value = emptyList()
        }
    }
}
