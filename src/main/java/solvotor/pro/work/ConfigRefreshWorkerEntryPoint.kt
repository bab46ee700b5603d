/*
 * Lets non-injected classes, here the WorkManager-built worker, pull the config manager and API
 * repository from Hilt's singleton component.
 */
package solvotor.pro.work

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.utils.helper.ConfigManager

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ConfigRefreshWorkerEntryPoint {
    fun configManager(): ConfigManager
    fun apiRepository(): ApiRepository
}
