/*
 * Defines the SQLite schema behind AppDatabase and hands out its DAOs. Room's RoomOpenHelper
 * drives the delegate built in createOpenHelper. It creates the tables for a new file and
 * validates their shape after creation or migration. Around each migration it removes and then
 * recreates the live channel search triggers. The invalidation tracker built here gets the table
 * names and FTS shadow mappings, so observers of those tables hear about writes to them. DAO
 * instances are created lazily and shared, and clearAllTables empties the tables in one
 * transaction before compacting the file.
 */
@file:Suppress("DEPRECATION_ERROR")

package solvotor.pro.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import solvotor.pro.data.dao.DnsDao
import solvotor.pro.data.dao.DnsDao_Impl
import solvotor.pro.data.dao.DownloadMovieDao
import solvotor.pro.data.dao.DownloadMovieDao_Impl
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.LiveChannelDao_Impl
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.MovieDao_Impl
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.dao.SeriesDao_Impl
import solvotor.pro.data.dao.SingleStreamDao
import solvotor.pro.data.dao.SingleStreamDao_Impl
import solvotor.pro.data.dao.UserDao
import solvotor.pro.data.dao.UserDao_Impl
import solvotor.pro.data.dao.UserDataDao
import solvotor.pro.data.dao.UserDataDao_Impl
import solvotor.pro.data.dao.UserInteractionDao
import solvotor.pro.data.dao.UserInteractionDao_Impl

/**
 * Implements the DAO getters and schema hooks of AppDatabase. createAllTables, dropAllTables,
 * createInvalidationTracker and clearAllTables name the same sixteen tables, so adding or removing
 * a table means editing all four lists together.
 */
class AppDatabase_Impl : AppDatabase() {
  // Each DAO is created once, on first access, under a lock.
  private val _movieDao: Lazy<MovieDao> = lazy {
    // The DAO is given this database instance, and `this` is read when a getter first runs, not
    // while the field is being set up.
    MovieDao_Impl(this)
  }

  private val _liveChannelDao: Lazy<LiveChannelDao> = lazy {
    LiveChannelDao_Impl(this)
  }

  private val _seriesDao: Lazy<SeriesDao> = lazy {
    SeriesDao_Impl(this)
  }

  private val _userInteractionDao: Lazy<UserInteractionDao> = lazy {
    UserInteractionDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _dnsDao: Lazy<DnsDao> = lazy {
    DnsDao_Impl(this)
  }

  private val _singleStreamDao: Lazy<SingleStreamDao> = lazy {
    SingleStreamDao_Impl(this)
  }

  private val _downloadMovieDao: Lazy<DownloadMovieDao> = lazy {
    DownloadMovieDao_Impl(this)
  }

  private val _userDataDao: Lazy<UserDataDao> = lazy {
    UserDataDao_Impl(this)
  }

  /**
   * The base class calls this with the builder's configuration to get the helper that opens the
   * file. The helper's callback is a RoomOpenHelper wrapping the delegate below, and it chooses
   * between creating, migrating or only checking the schema based on the stored version and
   * identity hash.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate reports schema version 9, so opening a file stored at a lower version makes
    // RoomOpenHelper look for migrations, and this delegate's hooks run around them.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(9) {
      // Runs for a new file, and again after dropAllTables when a destructive migration rebuilds
      // the schema. The IF NOT EXISTS clauses make a repeated run harmless for tables and triggers
      // that already exist.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // streamId is a TEXT key, so equality and ordering follow string rules: "10" sorts before
        // "9".
        db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`streamId` TEXT NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `addedDate` TEXT NOT NULL, `rating` TEXT NOT NULL, PRIMARY KEY(`streamId`))")
        // This is a standalone FTS4 table with no content option, so it stores its own copy of
        // streamId and name. No trigger here copies rows from movies into it, so searches only see
        // rows written to it directly.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `movies_fts` USING FTS4(`streamId` TEXT NOT NULL, `name` TEXT NOT NULL)")
        // A single-column INTEGER primary key makes streamId an alias of rowid. That is what lets
        // the triggers below use OLD.rowid and NEW.rowid as the channel's docid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_channels` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `epgChannelId` TEXT, PRIMARY KEY(`streamId`))")
        // This is an external-content FTS4 table. It indexes name only and reads row text back
        // from live_channels, so it relies on the four triggers that follow to stay in step with
        // that table.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `live_channels_fts` USING FTS4(`name` TEXT NOT NULL, content=`live_channels`)")
        // The index entry is removed before the update, while live_channels still holds the old
        // name the index needs in order to drop the old tokens.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `live_channels` BEGIN DELETE FROM `live_channels_fts` WHERE `docid`=OLD.`rowid`; END")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_BEFORE_DELETE BEFORE DELETE ON `live_channels` BEGIN DELETE FROM `live_channels_fts` WHERE `docid`=OLD.`rowid`; END")
        // This pairs with the BEFORE UPDATE trigger. If channel 501 is renamed from News to Sport,
        // docid 501 is first removed under News and then inserted here again under Sport.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_AFTER_UPDATE AFTER UPDATE ON `live_channels` BEGIN INSERT INTO `live_channels_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
        // Indexes each newly inserted channel under its rowid, which equals its streamId.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_AFTER_INSERT AFTER INSERT ON `live_channels` BEGIN INSERT INTO `live_channels_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`seriesId` TEXT NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `rating` TEXT NOT NULL, PRIMARY KEY(`seriesId`))")
        // Like movies_fts, this table has no key, so inserting the same seriesId twice leaves two
        // rows that both appear in search results.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `series_fts` USING FTS4(`seriesId` TEXT NOT NULL, `name` TEXT NOT NULL)")
        // Rows are keyed by the pair userId and streamId. One user can hold a given stream only
        // once, while different users can each hold it. A second row with the same pair is a key
        // conflict, resolved by the conflict strategy of whatever statement inserts it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`userId` TEXT NOT NULL, `streamId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `rating` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `streamId`))")
        // Holds one row per user and stream pair, so a later position for the same pair cannot sit
        // beside the earlier one as a separate row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playback_progress` (`userId` TEXT NOT NULL, `streamId` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `currentPositionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `streamId`))")
        // Has the same columns and key as favorites but is a separate table, so writes to one
        // never change the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_history` (`userId` TEXT NOT NULL, `streamId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `rating` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `streamId`))")
        // All three columns form the key. The same filterId can be stored for one user under
        // different type values, but not twice under the same type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_filters` (`userId` TEXT NOT NULL, `filterId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`userId`, `filterId`, `type`))")
        // AUTOINCREMENT keeps ids from being reused. After rows 1 to 3 are deleted, the next
        // insert still gets 4, because SQLite keeps the highest issued id in sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anyName` TEXT, `userName` TEXT, `userPass` TEXT, `userUrl` TEXT, `userType` TEXT)")
        // Keyed by name alone, so two rows cannot share a name even if their roles differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_users` (`name` TEXT NOT NULL, `role` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dns_xui` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `base` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dns_stream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `base` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `single_streams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anyName` TEXT, `singleUrl` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT, `streamId` TEXT, `streamIcon` TEXT, `videoUrl` TEXT, `container` TEXT, `tempName` TEXT)")
        // Holds the identity hash that RoomOpenHelper reads on open to detect a file whose schema
        // does not match this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row. The value written here is the same
        // string passed as the identity hash to RoomOpenHelper below, and the two must change
        // together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d4cb274b397f48f3e53328532590489')")
      }

      // Used for destructive migration. The entity and FTS tables are dropped, registered
      // callbacks are told through onDestructiveMigration, and RoomOpenHelper then rebuilds them
      // with createAllTables.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `movies`")
        db.execSQL("DROP TABLE IF EXISTS `movies_fts`")
        // Dropping live_channels also removes the four triggers defined on it, so they need no
        // separate DROP TRIGGER.
        db.execSQL("DROP TABLE IF EXISTS `live_channels`")
        db.execSQL("DROP TABLE IF EXISTS `live_channels_fts`")
        db.execSQL("DROP TABLE IF EXISTS `series`")
        db.execSQL("DROP TABLE IF EXISTS `series_fts`")
        db.execSQL("DROP TABLE IF EXISTS `favorites`")
        db.execSQL("DROP TABLE IF EXISTS `playback_progress`")
        db.execSQL("DROP TABLE IF EXISTS `recent_history`")
        db.execSQL("DROP TABLE IF EXISTS `category_filters`")
        db.execSQL("DROP TABLE IF EXISTS `users`")
        db.execSQL("DROP TABLE IF EXISTS `app_users`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_dns_xui`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_dns_stream`")
        db.execSQL("DROP TABLE IF EXISTS `single_streams`")
        db.execSQL("DROP TABLE IF EXISTS `download_movies`")
        // Callbacks are optional in the configuration; with none set, the drop finishes without
        // notifying anyone.
        if (config.callbacks != null) {
          for (_i in config.callbacks!!.indices) {
            config.callbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      // Called after createAllTables for a new file. It only forwards to the callbacks registered
      // in the configuration, in their list order.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (config.callbacks != null) {
          for (_i in config.callbacks!!.indices) {
            config.callbacks!![_i].onCreate(db)
          }
        }
      }

      // Stores the connection for the base class and initialises the invalidation tracker on it
      // before user callbacks run, so those callbacks see a database whose tracker is already set
      // up.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (config.callbacks != null) {
          for (_i in config.callbacks!!.indices) {
            config.callbacks!![_i].onOpen(db)
          }
        }
      }

      // Removes the FTS content-sync triggers before any migration step runs. Statements that copy
      // or rebuild live_channels during a migration therefore do not also write into
      // live_channels_fts through those triggers.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Recreates the live channel FTS sync triggers removed before migrating.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `live_channels` BEGIN DELETE FROM `live_channels_fts` WHERE `docid`=OLD.`rowid`; END")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_BEFORE_DELETE BEFORE DELETE ON `live_channels` BEGIN DELETE FROM `live_channels_fts` WHERE `docid`=OLD.`rowid`; END")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_AFTER_UPDATE AFTER UPDATE ON `live_channels` BEGIN INSERT INTO `live_channels_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_live_channels_fts_AFTER_INSERT AFTER INSERT ON `live_channels` BEGIN INSERT INTO `live_channels_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
      }

      // Compares each expected table with what the file contains and returns the first mismatch as
      // an invalid result, with both shapes in its message. RoomOpenHelper throws with that
      // message when the result is invalid.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsMovies: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // The column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 when not part of it) and default value. Here streamId is the first and only key
        // column.
        _columnsMovies.put("streamId", TableInfo.Column("streamId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("streamIcon", TableInfo.Column("streamIcon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("addedDate", TableInfo.Column("addedDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMovies: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMovies: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMovies: TableInfo = TableInfo("movies", _columnsMovies, _foreignKeysMovies,
            _indicesMovies)
        // Reads the table as it exists in the file now, including any changes made by migrations
        // that just ran.
        val _existingMovies: TableInfo = TableInfo.read(db, "movies")
        // Returning here stops at the first bad table, so later tables are not checked until this
        // one matches.
        if (!_infoMovies.equals(_existingMovies)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |movies(solvotor.pro.data.entity.MovieEntity).
              | Expected:
              |""".trimMargin() + _infoMovies + "\n" +
                  " Found:\n" + _existingMovies)
        }
        // FTS tables are checked by column names and by options parsed from the CREATE statement,
        // not by column types.
        val _columnsMoviesFts: HashSet<String> = HashSet<String>(3)
        _columnsMoviesFts.add("streamId")
        _columnsMoviesFts.add("name")
        // This SQL should agree with the statement in createAllTables, because the options parsed
        // from it are compared with those read from the file.
        val _ftsExpectedMoviesFts: FtsTableInfo = FtsTableInfo("movies_fts", _columnsMoviesFts,
            "CREATE VIRTUAL TABLE IF NOT EXISTS `movies_fts` USING FTS4(`streamId` TEXT NOT NULL, `name` TEXT NOT NULL)")
        val _ftsInfoMoviesFts: FtsTableInfo = FtsTableInfo.read(db, "movies_fts")
        if (!_ftsExpectedMoviesFts.equals(_ftsInfoMoviesFts)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |movies_fts(solvotor.pro.data.entity.MovieFtsEntity).
              | Expected:
              |""".trimMargin() + _ftsExpectedMoviesFts + "\n" +
                  " Found:\n" + _ftsInfoMoviesFts)
        }
        val _columnsLiveChannels: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(5)
        // This is INTEGER, unlike the TEXT streamId of movies. Changing its type would end its
        // role as the rowid alias that the search triggers depend on.
        _columnsLiveChannels.put("streamId", TableInfo.Column("streamId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveChannels.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveChannels.put("streamIcon", TableInfo.Column("streamIcon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveChannels.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // This is the only nullable column of live_channels, so a file that declares it NOT NULL
        // fails this check.
        _columnsLiveChannels.put("epgChannelId", TableInfo.Column("epgChannelId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiveChannels: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesLiveChannels: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLiveChannels: TableInfo = TableInfo("live_channels", _columnsLiveChannels,
            _foreignKeysLiveChannels, _indicesLiveChannels)
        val _existingLiveChannels: TableInfo = TableInfo.read(db, "live_channels")
        if (!_infoLiveChannels.equals(_existingLiveChannels)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |live_channels(solvotor.pro.data.entity.LiveChannelEntity).
              | Expected:
              |""".trimMargin() + _infoLiveChannels + "\n" +
                  " Found:\n" + _existingLiveChannels)
        }
        val _columnsLiveChannelsFts: HashSet<String> = HashSet<String>(2)
        _columnsLiveChannelsFts.add("name")
        // Only name is indexed. The content=live_channels option is part of what gets compared, so
        // a standalone table with the same column would not match.
        val _ftsExpectedLiveChannelsFts: FtsTableInfo = FtsTableInfo("live_channels_fts",
            _columnsLiveChannelsFts,
            "CREATE VIRTUAL TABLE IF NOT EXISTS `live_channels_fts` USING FTS4(`name` TEXT NOT NULL, content=`live_channels`)")
        val _ftsInfoLiveChannelsFts: FtsTableInfo = FtsTableInfo.read(db, "live_channels_fts")
        if (!_ftsExpectedLiveChannelsFts.equals(_ftsInfoLiveChannelsFts)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |live_channels_fts(solvotor.pro.data.entity.LiveChannelFtsEntity).
              | Expected:
              |""".trimMargin() + _ftsExpectedLiveChannelsFts + "\n" +
                  " Found:\n" + _ftsInfoLiveChannelsFts)
        }
        val _columnsSeries: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsSeries.put("seriesId", TableInfo.Column("seriesId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("lastModified", TableInfo.Column("lastModified", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSeries: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeries: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSeries: TableInfo = TableInfo("series", _columnsSeries, _foreignKeysSeries,
            _indicesSeries)
        val _existingSeries: TableInfo = TableInfo.read(db, "series")
        if (!_infoSeries.equals(_existingSeries)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |series(solvotor.pro.data.entity.SeriesEntity).
              | Expected:
              |""".trimMargin() + _infoSeries + "\n" +
                  " Found:\n" + _existingSeries)
        }
        val _columnsSeriesFts: HashSet<String> = HashSet<String>(3)
        _columnsSeriesFts.add("seriesId")
        _columnsSeriesFts.add("name")
        val _ftsExpectedSeriesFts: FtsTableInfo = FtsTableInfo("series_fts", _columnsSeriesFts,
            "CREATE VIRTUAL TABLE IF NOT EXISTS `series_fts` USING FTS4(`seriesId` TEXT NOT NULL, `name` TEXT NOT NULL)")
        val _ftsInfoSeriesFts: FtsTableInfo = FtsTableInfo.read(db, "series_fts")
        if (!_ftsExpectedSeriesFts.equals(_ftsInfoSeriesFts)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |series_fts(solvotor.pro.data.entity.SeriesFtsEntity).
              | Expected:
              |""".trimMargin() + _ftsExpectedSeriesFts + "\n" +
                  " Found:\n" + _ftsInfoSeriesFts)
        }
        val _columnsFavorites: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsFavorites.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 after userId makes the key the ordered pair (userId, streamId), matching the
        // PRIMARY KEY clause in createAllTables.
        _columnsFavorites.put("streamId", TableInfo.Column("streamId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("posterPath", TableInfo.Column("posterPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavorites: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavorites: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavorites: TableInfo = TableInfo("favorites", _columnsFavorites,
            _foreignKeysFavorites, _indicesFavorites)
        val _existingFavorites: TableInfo = TableInfo.read(db, "favorites")
        if (!_infoFavorites.equals(_existingFavorites)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |favorites(solvotor.pro.data.entity.FavoriteEntity).
              | Expected:
              |""".trimMargin() + _infoFavorites + "\n" +
                  " Found:\n" + _existingFavorites)
        }
        val _columnsPlaybackProgress: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(8)
        _columnsPlaybackProgress.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("streamId", TableInfo.Column("streamId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("posterPath", TableInfo.Column("posterPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("currentPositionMs", TableInfo.Column("currentPositionMs",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("durationMs", TableInfo.Column("durationMs", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackProgress.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaybackProgress: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesPlaybackProgress: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPlaybackProgress: TableInfo = TableInfo("playback_progress",
            _columnsPlaybackProgress, _foreignKeysPlaybackProgress, _indicesPlaybackProgress)
        val _existingPlaybackProgress: TableInfo = TableInfo.read(db, "playback_progress")
        if (!_infoPlaybackProgress.equals(_existingPlaybackProgress)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |playback_progress(solvotor.pro.data.entity.PlaybackProgressEntity).
              | Expected:
              |""".trimMargin() + _infoPlaybackProgress + "\n" +
                  " Found:\n" + _existingPlaybackProgress)
        }
        val _columnsRecentHistory: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(7)
        _columnsRecentHistory.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentHistory.put("streamId", TableInfo.Column("streamId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentHistory.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentHistory.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentHistory.put("posterPath", TableInfo.Column("posterPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentHistory.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentHistory.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentHistory: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRecentHistory: TableInfo = TableInfo("recent_history", _columnsRecentHistory,
            _foreignKeysRecentHistory, _indicesRecentHistory)
        val _existingRecentHistory: TableInfo = TableInfo.read(db, "recent_history")
        if (!_infoRecentHistory.equals(_existingRecentHistory)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |recent_history(solvotor.pro.data.entity.RecentHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoRecentHistory + "\n" +
                  " Found:\n" + _existingRecentHistory)
        }
        val _columnsCategoryFilters: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsCategoryFilters.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryFilters.put("filterId", TableInfo.Column("filterId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        // This is the third key position; category_filters is the only table here whose key spans
        // three columns.
        _columnsCategoryFilters.put("type", TableInfo.Column("type", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategoryFilters: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesCategoryFilters: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCategoryFilters: TableInfo = TableInfo("category_filters", _columnsCategoryFilters,
            _foreignKeysCategoryFilters, _indicesCategoryFilters)
        val _existingCategoryFilters: TableInfo = TableInfo.read(db, "category_filters")
        if (!_infoCategoryFilters.equals(_existingCategoryFilters)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |category_filters(solvotor.pro.data.entity.CategoryFilterEntity).
              | Expected:
              |""".trimMargin() + _infoCategoryFilters + "\n" +
                  " Found:\n" + _existingCategoryFilters)
        }
        val _columnsUsers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // The AUTOINCREMENT column is expected as a NOT NULL INTEGER key, while the other five
        // columns of users are nullable.
        _columnsUsers.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("anyName", TableInfo.Column("anyName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("userPass", TableInfo.Column("userPass", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("userUrl", TableInfo.Column("userUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("userType", TableInfo.Column("userType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers,
            _indicesUsers)
        val _existingUsers: TableInfo = TableInfo.read(db, "users")
        if (!_infoUsers.equals(_existingUsers)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |users(solvotor.pro.data.entity.UserEntity).
              | Expected:
              |""".trimMargin() + _infoUsers + "\n" +
                  " Found:\n" + _existingUsers)
        }
        // tbl_dns_xui and tbl_dns_stream have the same column layout, but they are separate tables
        // checked one after the other.
        val _columnsTblDnsXui: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsTblDnsXui.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDnsXui.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDnsXui.put("base", TableInfo.Column("base", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblDnsXui: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTblDnsXui: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTblDnsXui: TableInfo = TableInfo("tbl_dns_xui", _columnsTblDnsXui,
            _foreignKeysTblDnsXui, _indicesTblDnsXui)
        val _existingTblDnsXui: TableInfo = TableInfo.read(db, "tbl_dns_xui")
        if (!_infoTblDnsXui.equals(_existingTblDnsXui)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |tbl_dns_xui(solvotor.pro.data.entity.DnsXuiEntity).
              | Expected:
              |""".trimMargin() + _infoTblDnsXui + "\n" +
                  " Found:\n" + _existingTblDnsXui)
        }
        val _columnsTblDnsStream: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsTblDnsStream.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDnsStream.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDnsStream.put("base", TableInfo.Column("base", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblDnsStream: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTblDnsStream: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTblDnsStream: TableInfo = TableInfo("tbl_dns_stream", _columnsTblDnsStream,
            _foreignKeysTblDnsStream, _indicesTblDnsStream)
        val _existingTblDnsStream: TableInfo = TableInfo.read(db, "tbl_dns_stream")
        if (!_infoTblDnsStream.equals(_existingTblDnsStream)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |tbl_dns_stream(solvotor.pro.data.entity.DnsStreamEntity).
              | Expected:
              |""".trimMargin() + _infoTblDnsStream + "\n" +
                  " Found:\n" + _existingTblDnsStream)
        }
        val _columnsSingleStreams: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsSingleStreams.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSingleStreams.put("anyName", TableInfo.Column("anyName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSingleStreams.put("singleUrl", TableInfo.Column("singleUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSingleStreams: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesSingleStreams: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSingleStreams: TableInfo = TableInfo("single_streams", _columnsSingleStreams,
            _foreignKeysSingleStreams, _indicesSingleStreams)
        val _existingSingleStreams: TableInfo = TableInfo.read(db, "single_streams")
        if (!_infoSingleStreams.equals(_existingSingleStreams)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |single_streams(solvotor.pro.data.entity.SingleStreamEntity).
              | Expected:
              |""".trimMargin() + _infoSingleStreams + "\n" +
                  " Found:\n" + _existingSingleStreams)
        }
        // Apart from the id key, every download_movies column is nullable, so a row can be stored
        // with only some fields known.
        val _columnsDownloadMovies: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(8)
        _columnsDownloadMovies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("streamId", TableInfo.Column("streamId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("streamIcon", TableInfo.Column("streamIcon", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("container", TableInfo.Column("container", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadMovies.put("tempName", TableInfo.Column("tempName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadMovies: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesDownloadMovies: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDownloadMovies: TableInfo = TableInfo("download_movies", _columnsDownloadMovies,
            _foreignKeysDownloadMovies, _indicesDownloadMovies)
        val _existingDownloadMovies: TableInfo = TableInfo.read(db, "download_movies")
        if (!_infoDownloadMovies.equals(_existingDownloadMovies)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |download_movies(solvotor.pro.data.entity.DownloadMovieEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadMovies + "\n" +
                  " Found:\n" + _existingDownloadMovies)
        }
        // Reached only when all the tables and FTS tables checked above matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2d4cb274b397f48f3e53328532590489", "727d44893e0fa42794352be2992ebd8d")
    // The database file name and Android context come from the builder's configuration, and the
    // callback links file-open events to the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the configuration is asserted non-null here, so a configuration without one
    // fails with a NullPointerException while the helper is being created.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the tables whose writes notify observers; observers of a table left out of this list
   * would not be told of writes to it.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(3)
    // Triggers cannot be placed on virtual tables, so the tracker watches the shadow table named
    // in the value instead. Writes to movies_fts are therefore seen through movies_fts_content.
    _shadowTablesMap.put("movies_fts", "movies_fts_content")
    // For the external-content table, the watched table is live_channels itself, so a write to
    // live_channels also reaches observers of live_channels_fts.
    _shadowTablesMap.put("live_channels_fts", "live_channels")
    _shadowTablesMap.put("series_fts", "series_fts_content")
    // No database views are declared, so there are no view-to-table dependencies to track.
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // These names must match the CREATE statements exactly, because the tracker refers to the
    // tables by these names.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies", "movies_fts",
        "live_channels", "live_channels_fts", "series", "series_fts", "favorites",
        "playback_progress", "recent_history", "category_filters", "users", "app_users", "tbl_dns_xui",
        "tbl_dns_stream", "single_streams", "download_movies")
  }

  /**
   * Deletes the rows of all sixteen tables without dropping them, so the schema, the identity hash
   * and the AUTOINCREMENT counters in sqlite_sequence stay in place.
   */
  override fun clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, since the deletes and VACUUM block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The deletes form one transaction. If any of them fails, endTransaction runs without
      // setTransactionSuccessful and all of them roll back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `movies`")
      _db.execSQL("DELETE FROM `movies_fts`")
      // Deleting live_channels rows fires their BEFORE DELETE triggers, which remove the matching
      // live_channels_fts entries before that table is also cleared directly.
      _db.execSQL("DELETE FROM `live_channels`")
      _db.execSQL("DELETE FROM `live_channels_fts`")
      _db.execSQL("DELETE FROM `series`")
      _db.execSQL("DELETE FROM `series_fts`")
      _db.execSQL("DELETE FROM `favorites`")
      _db.execSQL("DELETE FROM `playback_progress`")
      _db.execSQL("DELETE FROM `recent_history`")
      _db.execSQL("DELETE FROM `category_filters`")
      _db.execSQL("DELETE FROM `users`")
      _db.execSQL("DELETE FROM `app_users`")
      _db.execSQL("DELETE FROM `tbl_dns_xui`")
      _db.execSQL("DELETE FROM `tbl_dns_stream`")
      _db.execSQL("DELETE FROM `single_streams`")
      _db.execSQL("DELETE FROM `download_movies`")
      // Without this call, endTransaction in the finally block would roll back all the deletes
      // above.
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a delete throws, so the connection is never left inside the transaction
      // opened here.
      super.endTransaction()
      // Flush the WAL and reclaim free space once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction. It is skipped when the caller already had an outer
      // transaction open and endTransaction only closed the nested one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so the base class
   * can check that every converter a DAO needs was supplied to the builder.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MovieDao::class.java, MovieDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiveChannelDao::class.java, LiveChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SeriesDao::class.java, SeriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserInteractionDao::class.java,
        UserInteractionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DnsDao::class.java, DnsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SingleStreamDao::class.java, SingleStreamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DownloadMovieDao::class.java,
        DownloadMovieDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDataDao::class.java, UserDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because no automatic migration declares a spec class, so none has to be supplied to the
   * builder.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations, so any upgrade from an older schema version relies on the
   * migrations or fallback settings in the configuration.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value builds the DAO on the first call and returns that same instance afterwards; the
   * other getters below work the same way.
   */
  override fun movieDao(): MovieDao = _movieDao.value

  override fun liveChannelDao(): LiveChannelDao = _liveChannelDao.value

  override fun seriesDao(): SeriesDao = _seriesDao.value

  override fun userInteractionDao(): UserInteractionDao = _userInteractionDao.value

  override fun userDao(): UserDao = _userDao.value

  override fun dnsDao(): DnsDao = _dnsDao.value

  override fun singleStreamDao(): SingleStreamDao = _singleStreamDao.value

  override fun downloadMovieDao(): DownloadMovieDao = _downloadMovieDao.value

  override fun userDataDao(): UserDataDao = _userDataDao.value
}
