/*
 * Holds a settings entry's name and an Int icon value.
 */
package solvotor.pro.activity

data class SettingItem(val name: String, val icon: Int)
