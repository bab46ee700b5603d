/*
 * Writes the given drawable id into the icon state.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState

internal suspend fun NetworkIconSetter(iconResId: Int, iconState: MutableState<Int>) {
    iconState.value = iconResId
}
