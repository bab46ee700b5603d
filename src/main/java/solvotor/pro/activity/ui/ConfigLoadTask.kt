/*
 * Refreshes the config held in the shared Compose state, and does nothing while that state is
 * still null.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import solvotor.pro.utils.helper.ConfigManager

class ConfigLoadTask(
    private val configState: MutableState<ConfigManager?>
) {
    suspend operator fun invoke() {
        configState.value?.refreshConfig()
    }
}
