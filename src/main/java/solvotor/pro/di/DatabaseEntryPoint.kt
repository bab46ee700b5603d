/*
 * Exposes singleton-scoped objects from the Hilt graph to code that cannot take constructor
 * injection, which fetches them through an entry-point accessor instead. Each method returns the
 * binding the singleton component holds for that type.
 */
package solvotor.pro.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import solvotor.pro.data.dao.DnsDao
import solvotor.pro.data.dao.DownloadMovieDao
import solvotor.pro.data.dao.SingleStreamDao
import solvotor.pro.data.dao.UserDao
import solvotor.pro.data.dao.UserDataDao
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.utils.helper.ConfigManager

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DatabaseEntryPoint {
    fun appDatabase(): AppDatabase
    fun userDataDao(): UserDataDao
    fun singleStreamDao(): SingleStreamDao
    fun downloadMovieDao(): DownloadMovieDao
    fun dnsDao(): DnsDao
    fun userDao(): UserDao
    fun configManager(): ConfigManager
    fun apiRepository(): ApiRepository
}
