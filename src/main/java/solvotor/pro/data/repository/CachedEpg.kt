/*
 * Pairs a list of EPG programs with the time it was stored.
 */
package solvotor.pro.data.repository

import solvotor.pro.item.ItemEpg

data class CachedEpg(
    val programs: List<ItemEpg>,
    val timestamp: Long
)
