/*
 * Builds one guide row by comparing its index with selectedIndex and passing the flags and saved
 * time format to the activity's card builder.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import solvotor.pro.item.ItemEpg

class EpgItemContent(

    private val epgItems: List<ItemEpg>,

    private val activity: EPGOneActivity,

    private val selectedIndex: Int,

) {

    @Composable

    operator fun LazyItemScope.invoke(itemIndex: Int) {

        val epg = epgItems[itemIndex]

        val isCurrent = itemIndex == selectedIndex

        // With selectedIndex 3, row 4 is next and rows 0 to 2 are past; with -1 neither flag is
        // set.
        val isNext =

            selectedIndex >= 0 && itemIndex == selectedIndex + 1

        val isPast =

            selectedIndex >= 0 && itemIndex < selectedIndex

        activity.epgItemCard(

            epg,

            isCurrent,

            isNext,

            isPast,

            activity.spHelper.timeFormat

        )
    }
}
