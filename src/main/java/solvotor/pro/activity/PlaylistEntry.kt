package solvotor.pro.activity

/** A playlist the user added: its name, link, stored account id, entry type and Xtream origin. */
data class PlaylistEntry(val name: String, val url: String, val id: String, val type: String, val isXtream: Boolean)
