/*
 * Feeds programme-guide results into the activity's observable EPG state. onStart clears the
 * title, time, list and availability flag before a load. onEpgLoaded either clears them again or
 * fills them from the first programme. Non-empty lists are cached under the channelId given to the
 * constructor, not under the id passed to the callback.
 */
package solvotor.pro.activity

import solvotor.pro.data.repository.EpgRepository
import solvotor.pro.essenciais.utils.EncrypterUtils
import solvotor.pro.essenciais.utils.FormatUtils
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.legacy.EpgListener
import unnamed.StringHelpers

class LivePlayerEpgLoadListener internal constructor(
    private val activity: ExoPlayerLiveActivity,
    private val channelId: String
) : EpgListener {
    override fun onStart() {
        activity.isEpgAvailable.value = false
        activity.epgTitle.value = ""
        activity.epgTime.value = ""
        activity.epgList.value = emptyList()
    }

    override fun onEpgLoaded(id: String, epgList: ArrayList<ItemEpg>?) {
        val hasEpg = activity.isEpgAvailable
        val epg = activity.epgList
        // A finishing activity or a null or empty list leaves the guide cleared and unavailable,
        // and nothing is cached.
        if (activity.isFinishing || epgList.isNullOrEmpty()) {
            epg.value = emptyList()
            hasEpg.value = false
        } else {
            EpgRepository.cachePrograms(channelId, epgList)
            epg.value = epgList
            // Programme titles arrive encrypted and are decrypted only for display.
            activity.epgTitle.value = EncrypterUtils.decrypt(epgList[0].title)
            // Builds "start - stop" from the first programme's two timestamps.
            activity.epgTime.value = StringHelpers.concatThree(
                FormatUtils.formatTime(
                    epgList[0].startTimestamp,
                    false
                ),
                " - ",
                FormatUtils.formatTime(epgList[0].stopTimestamp, false),
            )
            // Availability is set only after the list, title and time are filled.
            hasEpg.value = true
        }
    }
}
