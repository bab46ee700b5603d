package solvotor.pro.activity

/** Result markers and entry types of the add-playlist flow. */
object AppConstants {
    /** Result of a playlist load that failed or found no entries. */
    const val ERR_LOAD_PLAYLIST = "err_load_playlist"

    /** Entry type of a playlist registered as live TV. */
    const val M3U_LIVE_TV_TYPE = "m3u_live_tv"
}
