/*
 * Wraps ConfigManagerFetcher in the IO dispatcher, so the entry-point lookup runs off the main
 * thread while the state write still happens on Main.
 */
package solvotor.pro.activity.ui

import solvotor.pro.utils.helper.ConfigManager

class ConfigStateLoader(
    private val context: android.content.Context,
    private val state: androidx.compose.runtime.MutableState<ConfigManager?>
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            ConfigManagerFetcher(context, state).invoke()
        }
    }
}
