/*
 * Holds one entry's display name, icon value and ClearType.
 */
package solvotor.pro.activity

data class ClearItem(
    val name: String,
    val icon: Int,
    val type: ClearType
)
