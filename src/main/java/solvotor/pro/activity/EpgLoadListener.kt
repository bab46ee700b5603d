/*
 * Handles guide results for one key: ends loading and replaces the activity's programs, caching
 * and adding them only on a "1" success with entries.
 */
package solvotor.pro.activity

import solvotor.pro.data.repository.EpgRepository
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.legacy.EpgListener

class EpgLoadListener(

    private val activity: EPGOneActivity,

    private val key: String

) : EpgListener {

    override fun onStart() {}

    override fun onEpgLoaded(

        success: String,

        epgList: ArrayList<ItemEpg>?

    ) {

        val epgData = activity.epgItems

        if (activity.isFinishing || activity.isDestroyed) return

        activity.isLoadingEpg.value = false

        // Cleared even on failure, so a failed or empty load leaves an empty list rather than
        // earlier programs.
        epgData.clear()

        if (success == "1" && epgList != null && epgList.isNotEmpty()) {

            EpgRepository.cachePrograms(key, epgList)

            epgData.addAll(epgList)
        }
    }
}
