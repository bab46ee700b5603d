/*
 * Gets the ConfigManager from the application's Hilt DatabaseEntryPoint on the caller's
 * dispatcher. It then switches to Main and stores it in the given Compose state through
 * ConfigStateSetter.
 */
package solvotor.pro.activity.ui

import dagger.hilt.EntryPoints
import solvotor.pro.utils.helper.ConfigManager

class ConfigManagerFetcher(
    private val context: android.content.Context,
    private val state: androidx.compose.runtime.MutableState<ConfigManager?>
) {
    suspend operator fun invoke() {
        val configManager = EntryPoints.get(
            context.applicationContext,
            solvotor.pro.di.DatabaseEntryPoint::class.java
        ).configManager()

        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            ConfigStateSetter(configManager, state).invoke()
        }
    }
}
