package solvotor.pro.item

/** One listing of a channel's EPG as JSHelper.epg returns it (titles Base64 as Xtream sends them, decoded beside). */
class ItemEPG(
    val title: String?,
    val sDecodedTitle: String?,
    val startTime: String?,
    val stopTime: String?,
    val startTimestamp: String?,
    val stopTimestamp: String?,
)
