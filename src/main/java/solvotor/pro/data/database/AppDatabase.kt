/*
 * Declares the Room database over thirteen entity tables and exposes nine DAO getters, one per
 * data area. Room's annotation processor generates the concrete subclass, creates a table for each
 * listed class, including UserModel from the model package, and implements every getter. Callers
 * build one instance with Room's builder, then read and write the tables through the DAOs it
 * returns.
 */
package solvotor.pro.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import solvotor.pro.data.dao.DnsDao
import solvotor.pro.data.dao.DownloadMovieDao
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.dao.SingleStreamDao
import solvotor.pro.data.dao.UserDao
import solvotor.pro.data.dao.UserDataDao
import solvotor.pro.data.dao.UserInteractionDao
import solvotor.pro.data.entity.DnsStreamEntity
import solvotor.pro.data.entity.DnsXuiEntity
import solvotor.pro.data.entity.DownloadMovieEntity
import solvotor.pro.data.entity.CategoryFilterEntity
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.data.entity.SingleStreamEntity
import solvotor.pro.data.entity.FavoriteEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.RecentHistoryEntity
import solvotor.pro.data.entity.UserEntity
import solvotor.pro.data.model.UserModel

/**
 * Raise version whenever a listed entity's columns change, since Room refuses to open a database
 * whose stored schema differs at the same version. With exportSchema false, no schema file is
 * written. The FTS tables are created by AppDatabase_Impl beside their content tables.
 */
@Database(
    entities = [
        UserEntity::class,
        UserModel::class,
        SingleStreamEntity::class,
        MovieEntity::class,
        SeriesEntity::class,
        LiveChannelEntity::class,
        FavoriteEntity::class,
        PlaybackProgressEntity::class,
        RecentHistoryEntity::class,
        CategoryFilterEntity::class,
        DnsStreamEntity::class,
        DnsXuiEntity::class,
        DownloadMovieEntity::class
    ],
    version = 2,
    exportSchema = false
)

/**
 * Kept abstract because Room supplies the implementation; create it with Room.databaseBuilder
 * rather than a constructor.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each getter returns a DAO bound to this database instance, so its queries stop working once
     * that instance is closed.
     */
    abstract fun dnsDao(): DnsDao

    abstract fun downloadMovieDao(): DownloadMovieDao

    abstract fun userDataDao(): UserDataDao

    abstract fun userInteractionDao(): UserInteractionDao

    abstract fun singleStreamDao(): SingleStreamDao

    abstract fun movieDao(): MovieDao

    abstract fun seriesDao(): SeriesDao

    abstract fun liveChannelDao(): LiveChannelDao

    abstract fun userDao(): UserDao

    /**
     * The companion declares no members, so AppDatabase has no static helpers of its own.
     */
    companion object

}
