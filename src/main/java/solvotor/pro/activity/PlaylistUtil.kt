package solvotor.pro.activity

import android.content.Context
import solvotor.pro.utils.helper.SPHelper

/** Registers an added playlist for a section of the app. */
object PlaylistUtil {
    enum class EventType { LIVE_TV }

    /**
     * Makes the entry the current playlist of [type] (its stored account becomes the current user,
     * login type "playlist") and returns the account id the player opens.
     */
    fun getEventPlaylistInfo(context: Context, entry: PlaylistEntry, type: EventType): String {
        val sp = SPHelper(context)
        sp.setUserId(entry.id)
        sp.setAnyName(entry.name)
        sp.setLoginType("playlist")
        return entry.id
    }
}
