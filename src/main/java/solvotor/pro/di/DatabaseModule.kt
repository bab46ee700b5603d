/*
 * Builds the app's one Room database on top of SQLCipher and supplies it to the singleton Hilt
 * graph, together with SPHelper. The provider loads the native library and derives an encryption
 * passphrase from the device's Android ID. It wraps the SQLCipher open helper so that a failed
 * write-open wipes the database files and tries once more. After building, it opens the database
 * on a background thread and adds one user row if the user table is empty.
 */
package solvotor.pro.di

import android.content.Context
import android.provider.Settings
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.model.UserModel
import solvotor.pro.utils.encrypter.SecurityManager
import solvotor.pro.utils.helper.SPHelper
import javax.inject.Singleton
import kotlin.concurrent.thread
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        // Carregando a biblioteca nativa do SQLCipher de forma síncrona
        System.loadLibrary("sqlcipher")

        // The Android ID is read while holding a lock on SecurityManager. If the system returns
        // null, a fixed fallback text is used, and the passphrase then no longer depends on the
        // device.
        val passphraseText = synchronized(SecurityManager) {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: "default_eppi_android_id"

            "${androidId}_secured_eppi_passphrase_v2"
        }

        // SQLCipher takes the key as UTF-8 bytes. The same text must give the same bytes on every
        // launch, or the existing file cannot be opened.
        val passphrase: ByteArray = passphraseText.toByteArray(Charsets.UTF_8)

        val builder = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "eppi_player_catalog.db"
        )
            .openHelperFactory(object : SupportSQLiteOpenHelper.Factory {
                override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
                    val delegateFactory = SupportOpenHelperFactory(passphrase)
                    val delegate = delegateFactory.create(configuration)
                    val appContext = context

                    return object : SupportSQLiteOpenHelper by delegate {
                        /**
                         * Only writableDatabase is overridden. Every other member, including
                         * readableDatabase, goes straight to the SQLCipher delegate.
                         */
                        override val writableDatabase: SupportSQLiteDatabase
                            get() = try {
                                delegate.writableDatabase
                            } catch (t: Throwable) {
                                // On any failure to open, such as a key that no longer matches
                                // after the Android ID changes, the delegate is closed and errors
                                // from closing are ignored. The database file and its WAL and
                                // shared-memory files are then deleted, which loses all stored
                                // data.
                                try {
                                    delegate.close()
                                } catch (e: Exception) {}

                                appContext.deleteDatabase("eppi_player_catalog.db")
                                appContext.deleteDatabase("eppi_player_catalog.db-wal")
                                appContext.deleteDatabase("eppi_player_catalog.db-shm")

                                // A second failure here is not caught and propagates to Room.
                                delegate.writableDatabase
                            }
                    }
                }
            })
            .addCallback(object : RoomDatabase.Callback() {
                // Runs on every open. With WAL journaling, NORMAL sync does fewer fsyncs, at the
                // cost that the last commits may be rolled back after a power loss.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    db.execSQL("PRAGMA synchronous = NORMAL")
                }
            })
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .fallbackToDestructiveMigration()
        val database = builder.build()

        // Room rejects queries on the main thread, so the seed check runs on a new thread. Because
        // build() does not open the file, this is usually the first open. If getAll returns null,
        // no user is added.
        thread {
            database.userDao().getAll()?.let {
                if (it.isEmpty()) database.userDao().saveUsers(
                    UserModel(
                        name = "demo_user", role = "Admin", password = "CHANGE_ME",
                    )
                )
            }
        }

        return database
    }

    @Singleton
    @Provides
    fun provideSPHelper(@ApplicationContext context: Context): SPHelper {
        return SPHelper(context)
    }
}
