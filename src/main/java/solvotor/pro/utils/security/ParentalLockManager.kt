/*
 * Decides whether content should be hidden by parental control. An item is hidden when its name is
 * flagged as adult, or when any of its comma-separated categories is an adult category for its
 * content type. Each type's adult set is built from JSHelper categories the first time that type
 * is queried. The set is then kept in the object's fields, and nothing shown resets them.
 */
package solvotor.pro.utils.security

import android.content.Context
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.JSHelper
import java.util.Locale

object ParentalLockManager {
    private var movieBlockedCategories: Set<String>? = null
    private var seriesBlockedCategories: Set<String>? = null
    private var liveBlockedCategories: Set<String>? = null

    /**
     * Each adult category adds both its lowercase id and its trimmed lowercase name, so either can match.
     */
    private fun loadBlockedCategories(context: Context, contentKey: String): Set<String> {
        val jsHelper = JSHelper(context)
        val categories = jsHelper.getCategories(contentKey, "")
        return categories?.filter { ApplicationUtil.isAdultContent(it.name) }?.flatMap { cat: ItemCat ->
            listOf(cat.id.lowercase(Locale.ROOT), cat.name.lowercase(Locale.ROOT).trim())
        }?.toSet() ?: emptySet()
    }

    /**
     * Null, blank and unknown-type input returns false before any load. Loading and lookup run
     * inside synchronized(this), so two threads cannot load the same type's set at the same time.
     */
    fun containsBlockedCategory(context: Context, categoryString: String?, type: String): Boolean {
        if (categoryString == null) return false
        val cleanCategory = categoryString.trim()
        if (cleanCategory.isEmpty()) return false

        synchronized(this) {
            val blockedSet = when (type.lowercase(Locale.ROOT)) {
                "movie" -> {
                    if (movieBlockedCategories == null) {
                        movieBlockedCategories = loadBlockedCategories(context, "json_movie_cat")
                    }
                    movieBlockedCategories
                }
                "series" -> {
                    if (seriesBlockedCategories == null) {
                        seriesBlockedCategories = loadBlockedCategories(context, "json_series_cat")
                    }
                    seriesBlockedCategories
                }
                "live", "channel" -> {
                    if (liveBlockedCategories == null) {
                        liveBlockedCategories = loadBlockedCategories(context, "json_live_cat")
                    }
                    liveBlockedCategories
                }
                else -> return false
            }

            if (blockedSet == null) return false

            // Example: " 12, Adult ,," trims to "12, Adult ,,", then splits and normalizes to
            // ["12","adult"]. The result is true if either value is a blocked id or a blocked
            // name.
            val incomingIds = cleanCategory.split(",")
                .map { it.trim().lowercase(Locale.ROOT) }
                .filter { it.isNotEmpty() }

            return incomingIds.any { incomingId ->
                blockedSet.contains(incomingId)
            }
        }
    }

    /**
     * The name check runs first and needs no category load; a null name is treated as empty.
     */
    fun isRestricted(context: Context, itemName: String?, categoryString: String?, type: String): Boolean {
        val cleanName = itemName ?: ""
        if (ApplicationUtil.isAdultContent(cleanName)) {
            return true
        }
        return containsBlockedCategory(context, categoryString, type)
    }
}
