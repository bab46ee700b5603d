package solvotor.pro.activity

/** Result markers and entry types of the add-playlist flow. */
object AppConstants {
    /** Result of a playlist load that failed or found no entries. */
    const val ERR_LOAD_PLAYLIST = "err_load_playlist"

    /** Entry type of a playlist registered as live TV. */
    const val M3U_LIVE_TV_TYPE = "m3u_live_tv"

    /** Login answer with no body: the add-playlist flow then loads the playlist through player_api. */
    const val NO_CONTENT = "no_content"

    /** An authorised login answer carries the account block and its creation date. */
    const val TOKEN_PATTERN = "\"user_info\""
    const val CREATED_AT_PATTERN = "\"created_at\""
}
