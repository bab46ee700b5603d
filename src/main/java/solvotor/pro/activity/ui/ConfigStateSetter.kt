/*
 * Puts the given ConfigManager into the shared Compose state; ConfigManagerFetcher calls it only
 * inside a Main context.
 */
package solvotor.pro.activity.ui

import solvotor.pro.utils.helper.ConfigManager

class ConfigStateSetter(
    private val configManager: ConfigManager,
    private val configState: androidx.compose.runtime.MutableState<ConfigManager?>
) {
    fun invoke() {
        configState.value = configManager
    }
}
