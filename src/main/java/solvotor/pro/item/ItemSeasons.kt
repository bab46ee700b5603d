package solvotor.pro.item

import java.io.Serializable

/**
 * Holds one season as a serializable pair of its display name and its number, kept as text.
 */
class ItemSeasons(val name: String, val seasonNumber: String) : Serializable
