package solvotor.pro.activity

import solvotor.pro.item.ItemCat
import solvotor.pro.utils.legacy.GetCategoryListener

/** The series categories arrived: they are kept in the view model (for recreation) and the first is opened. */
class SeriesActivityOnCategories(private val activity: SeriesActivity) : GetCategoryListener {
    override fun onStart() {}

    override fun onCategoriesLoaded(instance: String, categories: java.util.ArrayList<ItemCat>) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.getSeriesViewModel().categories.value = categories
        activity.categories.clear()
        activity.categories.addAll(categories)
        activity.selectCategory(activity.selectedIndex.coerceAtMost(categories.size - 1).coerceAtLeast(0))
    }
}
