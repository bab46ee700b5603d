/*
 * Handles the result of a category fetch for MovieActivity by clearing the retry flag, rebuilding
 * the activity's category list, publishing a copy to the movie view model, picking the starting
 * tab and then asking the activity to load it. Outside playlist mode the list begins with four
 * fixed entries ahead of the fetched categories, so the fetched ones start at index 4. A failed or
 * empty fetch publishes an empty list instead.
 */
package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.legacy.GetCategoryListener

class CategoryLoadCallback(private val activity: MovieActivity) : GetCategoryListener {

    override fun onStart() {
        activity.isRetrying.value = true
    }

    override fun onCategoriesLoaded(success: String, categories: ArrayList<ItemCat>?) {
        val selectedCategoryIdState = activity.selectedCategoryId
        val categoryList = activity.categories

        // The flag is cleared before the lifecycle check, so it is reset even when the activity is
        // closing.
        activity.isRetrying.value = false
        if (activity.isFinishing || activity.isDestroyed) return

        if (success == "1" && !categories.isNullOrEmpty()) {
            categoryList.clear()

            if (activity.pageType == "playlist") {
                // Playlist mode keeps the first category's name rather than its id and adds no
                // fixed entries.
                activity.selectedCategoryId = categories[0].name
            } else {
                activity.selectedCategoryId = categories[0].id
                with(categoryList) {
                    add(ItemCat("01", activity.getString(R.string.local_videos), ""))
                    add(ItemCat("02", activity.getString(R.string.recently_add), ""))
                    add(ItemCat("03", activity.getString(R.string.favorite_list), ""))
                    add(ItemCat("04", activity.getString(R.string.playlist), ""))
                }
            }
            categoryList.addAll(categories)
            // toList hands the view model a copy, so a later clear on the activity's list does not
            // change what was published.
            activity.getMovieViewModel().selectedCategories.value = categoryList.toList()

            val selectedIndex = if (activity.pageType == "playlist") 0 else determineSelectedIndex(categoryList)

            activity.categoryPosition = selectedIndex
            activity.selectedCategoryPosition = selectedIndex
            if (activity.pageType != "playlist") {
                activity.setCategoryType(activity.selectedCategoryPosition)
            }
            activity.checkCategoryAndLoad()
        } else {
            activity.setRefreshing(true)
            activity.getMovieViewModel().selectedCategories.value = listOf()
        }
    }

    private fun determineSelectedIndex(categoryList: List<ItemCat>): Int {
        val intent = activity.intent
        val categoryNameExtra = intent.getStringExtra("category_name")

        // For example, with 3 fetched categories the list has 7 items: with no extras this returns
        // 4, the first fetched category; an unknown start_category returns minOf(4, 6) = 4; and
        // category_name picks the first item whose name contains it as a substring.
        return when {
            intent.hasExtra("start_category") -> when (intent.getStringExtra("start_category")) {
                "recently_add" -> 2
                "favourite" -> 0
                else -> minOf(4, categoryList.size - 1)
            }
            categoryNameExtra != null -> {
                val categoryIndex = categoryList.indexOfFirst { it.name.contains(categoryNameExtra) }
                when {
                    categoryIndex != -1 -> categoryIndex
                    categoryList.size <= 4 -> (categoryList.size - 1).coerceAtLeast(0)
                    else -> 4
                }
            }
            categoryList.size <= 4 -> (categoryList.size - 1).coerceAtLeast(0)
            else -> 4
        }
    }
}
