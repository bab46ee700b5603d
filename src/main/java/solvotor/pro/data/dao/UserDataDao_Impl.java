/*
 * Stores and reads per-user favorites, recent history, category filters and playback progress in
 * four SQLite tables through Room, matching every statement on userId and a profile value, and
 * most lookups also on one content id. The constructor builds one insertion adapter and two
 * reusable delete statements per table. Write methods borrow these, bind arguments and run them
 * inside a database transaction on Room's write path. Read methods acquire a pooled query, bind
 * it, run it on a background coroutine and turn the cursor into lists, booleans or single entities
 * through the three private row readers. The two Flow methods keep their bound query alive and run
 * it again whenever Room reports a change to the favorites or recent_history table.
 */
package solvotor.pro.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import solvotor.pro.data.entity.CategoryFilterEntity;
import solvotor.pro.data.entity.FavoriteEntity;
import solvotor.pro.data.entity.PlaybackProgressEntity;
import solvotor.pro.data.entity.RecentHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements UserDataDao. Runs against the tables that AppDatabase_Impl creates (camel-case columns).
 * The profile id is stored in the type column, the content / filter / vod id in streamId or filterId,
 * and the watch time of recent_history in addedAt.
 */
public final class UserDataDao_Impl implements UserDataDao {
    /**
     * Database that every statement, query and transaction in this class runs against; all
     * adapters and shared statements below are bound to it at construction.
     */
    private final RoomDatabase db;
    /**
     * Upserts one filter row for insertFilter; with INSERT OR REPLACE, a row that clashes with an
     * existing row on a unique or primary key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<CategoryFilterEntity> insertFilterAdapter;
    /**
     * Deletes one filter of a profile; built once and reused by deleteFilter, which must acquire
     * it before binding and release it afterwards.
     */
    private final SharedSQLiteStatement deleteFilterStatement;
    /**
     * Deletes all filter rows of one userId and profile pair; used by clearFilters.
     */
    private final SharedSQLiteStatement clearFiltersStatement;
    /**
     * Upserts one favorite with its seven columns for insertFavorite, under the same
     * replace-on-conflict rule as the filter adapter.
     */
    private final EntityInsertionAdapter<FavoriteEntity> insertFavoriteAdapter;
    /**
     * Deletes one favorite matched by user, profile and streamId; used by deleteFavorite.
     */
    private final SharedSQLiteStatement deleteFavoriteStatement;
    /**
     * Deletes all favorites of one userId and profile pair; used by clearFavorites.
     */
    private final SharedSQLiteStatement clearFavoritesStatement;
    /**
     * Upserts one recent_history row for insertRecent, using the same seven-column layout as
     * favorites.
     */
    private final EntityInsertionAdapter<RecentHistoryEntity> insertRecentAdapter;
    /**
     * Deletes one recent entry matched by user, profile and streamId; used by deleteRecent.
     */
    private final SharedSQLiteStatement deleteRecentStatement;
    /**
     * Deletes the whole recent history of one userId and profile pair; used by clearRecent.
     */
    private final SharedSQLiteStatement clearRecentStatement;
    /**
     * Upserts one playback_progress row for savePlaybackProgress.
     */
    private final EntityInsertionAdapter<PlaybackProgressEntity> savePlaybackProgressAdapter;
    /**
     * Deletes the progress of one item for a user and profile; used by deletePlaybackProgress.
     */
    private final SharedSQLiteStatement deletePlaybackProgressStatement;
    /**
     * Deletes all progress rows of one userId and profile pair; used by clearPlaybackProgress.
     */
    private final SharedSQLiteStatement clearPlaybackProgressStatement;

    /**
     * Builds every statement object once so the write methods reuse them. A SharedSQLiteStatement
     * hands out one compiled statement while it is free, so each delete or clear call must release
     * what it acquired.
     */
    public UserDataDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertFilterAdapter = new EntityInsertionAdapter<CategoryFilterEntity>(db) {
            @Override
            public final String createQuery() {
                // Placeholders bind by position in bind below: userId is 1, filterId 2 and type 3.
                // Changing the column order here means changing those indexes too.
                return "INSERT OR REPLACE INTO `category_filters` (`userId`,`filterId`,`type`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final CategoryFilterEntity value) {
                stmt.bindString(1, value.getUserId());
                stmt.bindString(2, value.getFilterId());
                stmt.bindString(3, value.getType());
            }
        };
        this.deleteFilterStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Matches a single filter by all three identifying values; rows of other profiles
                // or users with the same filterId stay untouched.
                return "DELETE FROM category_filters WHERE userId = ? AND type = ? AND filterId = ?";
            }
        };
        this.clearFiltersStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Omits filterId, so every filter of the given user and profile is removed at
                // once.
                return "DELETE FROM category_filters WHERE userId = ? AND type = ?";
            }
        };
        this.insertFavoriteAdapter = new EntityInsertionAdapter<FavoriteEntity>(db) {
            @Override
            public final String createQuery() {
                // Seven placeholders. The indexes passed to bindString and bindLong in bind must
                // follow this column order, with addedAt bound as a long at position 7.
                return "INSERT OR REPLACE INTO `favorites` (`userId`,`streamId`,`type`,`name`,`posterPath`,`rating`,`addedAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final FavoriteEntity value) {
                stmt.bindString(1, value.getUserId());
                stmt.bindString(2, value.getStreamId());
                stmt.bindString(3, value.getType());
                stmt.bindString(4, value.getName());
                stmt.bindString(5, value.getPosterPath());
                stmt.bindString(6, value.getRating());
                stmt.bindLong(7, value.getAddedAt());
            }
        };
        this.deleteFavoriteStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // A matching row is removed only when userId, type and streamId all match.
                return "DELETE FROM favorites WHERE userId = ? AND type = ? AND streamId = ?";
            }
        };
        this.clearFavoritesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Omits streamId, so all favorites of the given user and profile go in one
                // statement.
                return "DELETE FROM favorites WHERE userId = ? AND type = ?";
            }
        };
        this.insertRecentAdapter = new EntityInsertionAdapter<RecentHistoryEntity>(db) {
            @Override
            public final String createQuery() {
                // Same column list as favorites. Here addedAt is the value that getRecent,
                // getRecentFlow and getLastWatchedEpisode sort on.
                return "INSERT OR REPLACE INTO `recent_history` (`userId`,`streamId`,`type`,`name`,`posterPath`,`rating`,`addedAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final RecentHistoryEntity value) {
                stmt.bindString(1, value.getUserId());
                stmt.bindString(2, value.getStreamId());
                stmt.bindString(3, value.getType());
                stmt.bindString(4, value.getName());
                stmt.bindString(5, value.getPosterPath());
                stmt.bindString(6, value.getRating());
                stmt.bindLong(7, value.getAddedAt());
            }
        };
        this.deleteRecentStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Removes one history entry by user, profile and streamId.
                return "DELETE FROM recent_history WHERE userId = ? AND type = ? AND streamId = ?";
            }
        };
        this.clearRecentStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Removes the entire history of one user and profile pair.
                return "DELETE FROM recent_history WHERE userId = ? AND type = ?";
            }
        };
        this.savePlaybackProgressAdapter = new EntityInsertionAdapter<PlaybackProgressEntity>(db) {
            @Override
            public final String createQuery() {
                // Eight columns. Positions 6 to 8 are bound as longs for the position, duration
                // and last-played values, and the rest as strings.
                return "INSERT OR REPLACE INTO `playback_progress` (`userId`,`streamId`,`type`,`title`,`posterPath`,`currentPositionMs`,`durationMs`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final PlaybackProgressEntity value) {
                // Binding order must stay in step with the column list above; for example, title
                // belongs at 4 and currentPositionMs at 6.
                stmt.bindString(1, value.getUserId());
                stmt.bindString(2, value.getStreamId());
                stmt.bindString(3, value.getType());
                stmt.bindString(4, value.getTitle());
                stmt.bindString(5, value.getPosterPath());
                stmt.bindLong(6, value.getCurrentPositionMs());
                stmt.bindLong(7, value.getDurationMs());
                stmt.bindLong(8, value.getLastPlayedAt());
            }
        };
        this.deletePlaybackProgressStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Removes the saved progress of one item, with vodId from deletePlaybackProgress
                // bound to streamId.
                return "DELETE FROM playback_progress WHERE userId = ? AND type = ? AND streamId = ?";
            }
        };
        this.clearPlaybackProgressStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Removes all saved progress of one user and profile pair.
                return "DELETE FROM playback_progress WHERE userId = ? AND type = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column here is read and written as a plain String or
     * long, so no type converter is needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getFilterIds(final String userId, final String profileId, final Continuation<? super List<String>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT filterId FROM category_filters WHERE userId = ? AND type = ?", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false runs the callable on Room's query path without wrapping it in a
        // transaction; the result reaches the suspended caller through $completion.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // The list is sized from the cursor's row count up front, so it does not grow
                    // while being filled.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL filterId is added as a null element rather than skipped, so the
                        // list size equals the row count.
                        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // statement even when reading throws; the statement must not be touched after
                    // release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object isRecent(final String userId, final String profileId, final String id, final Continuation<? super Boolean> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM recent_history WHERE userId = ? AND type = ? AND streamId = ?)", 3);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        _statement.bindString(3, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Boolean _result;
                    // EXISTS yields one row holding 0 or 1, so the else branch only covers an
                    // empty cursor. For example, one matching row gives 1 and so true, and none
                    // gives 0 and so false.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0) != 0;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object isFilterAdded(final String userId, final String profileId, final String id, final Continuation<? super Boolean> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM category_filters WHERE userId = ? AND type = ? AND filterId = ?)", 3);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        _statement.bindString(3, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        // Any non-zero value counts as true; EXISTS produces only 0 or 1.
                        _result = _cursor.getInt(0) != 0;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getRecent(final String userId, final String profileId, final Continuation<? super List<RecentHistoryEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_history WHERE userId = ? AND type = ? ORDER BY addedAt DESC LIMIT 20", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<RecentHistoryEntity>>() {
            @Override
            public List<RecentHistoryEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<RecentHistoryEntity> _result = new ArrayList<RecentHistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // readRecentHistoryEntity reads the row the cursor currently points at, so
                        // it is called only after moveToNext has returned true.
                        _result.add(readRecentHistoryEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<FavoriteEntity>> getFavoritesFlow(final String userId, final String profileId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE userId = ? AND type = ?", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        // The table name array tells Room which table's writes trigger a new query; writes to
        // recent_history or the other tables do not cause an emission here.
        return CoroutinesRoom.createFlow(db, false, new String[]{"favorites"}, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readFavoriteEntity(_cursor));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, unlike the one-shot reads, because the same
                    // bound statement is queried again on the next emission.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is finalized by the
                // garbage collector, not when a collector stops.
                _statement.release();
            }
        });
    }

    @Override
    public Object getFavorites(final String userId, final String profileId, final Continuation<? super List<FavoriteEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE userId = ? AND type = ?", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readFavoriteEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<RecentHistoryEntity>> getRecentFlow(final String userId, final String profileId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_history WHERE userId = ? AND type = ? ORDER BY addedAt DESC LIMIT 20", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        // Only writes to recent_history trigger a new emission.
        return CoroutinesRoom.createFlow(db, false, new String[]{"recent_history"}, new Callable<List<RecentHistoryEntity>>() {
            @Override
            public List<RecentHistoryEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<RecentHistoryEntity> _result = new ArrayList<RecentHistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readRecentHistoryEntity(_cursor));
                    }
                    return _result;
                } finally {
                    // The statement stays bound for later runs, so only the cursor is closed;
                    // release happens in finalize below.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insertFilter(final CategoryFilterEntity entity, final Continuation<? super Unit> $completion) {
        // Passing true sends the callable down Room's transaction path, so this write does not
        // interleave with other transactional writes.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    insertFilterAdapter.insert(entity);
                    // Marking success before endTransaction is what makes it commit; without this
                    // call, endTransaction rolls the insert back.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteFilter(final String userId, final String profileId, final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Arguments are bound before the transaction begins. The statement is released in
                // the outer finally, so it goes back to the shared slot even when begin or execute
                // throws.
                final SupportSQLiteStatement stmt = deleteFilterStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                stmt.bindString(3, id);
                try {
                    db.beginTransaction();
                    try {
                        // The number of deleted rows is returned by executeUpdateDelete but
                        // discarded, so callers cannot tell whether anything matched.
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteFilterStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object clearFilters(final String userId, final String profileId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = clearFiltersStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Release follows endTransaction, so the statement is free for the next
                    // clearFilters call only after this one has committed or rolled back.
                    clearFiltersStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertFavorite(final FavoriteEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    insertFavoriteAdapter.insert(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteFavorite(final String userId, final String profileId, final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = deleteFavoriteStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                stmt.bindString(3, id);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteFavoriteStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object clearFavorites(final String userId, final String profileId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = clearFavoritesStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearFavoritesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object isFavorite(final String userId, final String profileId, final String id, final Continuation<? super Boolean> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM favorites WHERE userId = ? AND type = ? AND streamId = ?)", 3);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        _statement.bindString(3, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0) != 0;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLastWatchedEpisode(final String userId, final String profileId, final List<String> seriesIds, final Continuation<? super String> $completion) {
        // One placeholder per id, as Room expands a list parameter.
        final StringBuilder _sql = new StringBuilder("SELECT streamId FROM recent_history WHERE userId = ? AND type = ? AND streamId IN (");
        // For seriesIds [a, b, c], the loop appends ?,?,? so that the SQL ends with streamId IN
        // (?,?,?) ORDER BY addedAt DESC LIMIT 1.
        for (int i = 0; i < seriesIds.size(); i++) {
            _sql.append(i == 0 ? "?" : ",?");
        }
        _sql.append(") ORDER BY addedAt DESC LIMIT 1");
        // The argument count is the two fixed parameters plus one per id, which is 5 in the
        // three-id example; it must equal the number of placeholders written above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), 2 + seriesIds.size());
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        // Ids bind from index 3 in list order, after userId at 1 and the profile at 2, so [a, b,
        // c] lands at 3, 4 and 5.
        int _argIndex = 3;
        for (String id : seriesIds) {
            _statement.bindString(_argIndex++, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // No row means no listed id is in the history, and the result is null; a NULL
                    // streamId is returned as null too.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertRecent(final RecentHistoryEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    insertRecentAdapter.insert(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteRecent(final String userId, final String profileId, final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = deleteRecentStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                stmt.bindString(3, id);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteRecentStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object clearRecent(final String userId, final String profileId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = clearRecentStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearRecentStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object savePlaybackProgress(final PlaybackProgressEntity progress, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    savePlaybackProgressAdapter.insert(progress);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getPlaybackProgress(final String userId, final String profileId, final String vodId, final Continuation<? super PlaybackProgressEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE userId = ? AND type = ? AND streamId = ? LIMIT 1", 3);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        _statement.bindString(3, vodId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<PlaybackProgressEntity>() {
            @Override
            public PlaybackProgressEntity call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // moveToFirst is false on an empty result, which yields the null.
                    return _cursor.moveToFirst() ? readPlaybackProgressEntity(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deletePlaybackProgress(final String userId, final String profileId, final String vodId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = deletePlaybackProgressStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                stmt.bindString(3, vodId);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deletePlaybackProgressStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object clearPlaybackProgress(final String userId, final String profileId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = clearPlaybackProgressStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, profileId);
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearPlaybackProgressStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    /**
     * Builds a FavoriteEntity from the cursor's current row, looking up every column index by name
     * on each call. getColumnIndexOrThrow throws if any of the seven columns is missing, so the
     * query must select them all, as SELECT * does.
     */
    private static FavoriteEntity readFavoriteEntity(final Cursor _cursor) {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
        final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        final String _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpRating = _cursor.getString(_cursorIndexOfRating);
        // addedAt is read as a long, matching the bindLong used when the favorite was inserted.
        final long _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
        return new FavoriteEntity(_tmpUserId, _tmpStreamId, _tmpType, _tmpName, _tmpPosterPath, _tmpRating, _tmpAddedAt);
    }

    /**
     * Builds a PlaybackProgressEntity from the current row; all eight columns must be present in
     * the cursor, or getColumnIndexOrThrow throws.
     */
    private static PlaybackProgressEntity readPlaybackProgressEntity(final Cursor _cursor) {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
        final int _cursorIndexOfCurrentPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPositionMs");
        final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
        final int _cursorIndexOfLastPlayedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedAt");
        final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        final String _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        // Position, duration and last-played time come back as longs in the same units in which
        // savePlaybackProgress bound them.
        final long _tmpCurrentPositionMs = _cursor.getLong(_cursorIndexOfCurrentPositionMs);
        final long _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final long _tmpLastPlayedAt = _cursor.getLong(_cursorIndexOfLastPlayedAt);
        return new PlaybackProgressEntity(_tmpUserId, _tmpStreamId, _tmpType, _tmpTitle, _tmpPosterPath, _tmpCurrentPositionMs, _tmpDurationMs, _tmpLastPlayedAt);
    }

    /**
     * Reads the same seven columns as readFavoriteEntity, but from recent_history rows into a
     * RecentHistoryEntity.
     */
    private static RecentHistoryEntity readRecentHistoryEntity(final Cursor _cursor) {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
        final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        final String _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpRating = _cursor.getString(_cursorIndexOfRating);
        // addedAt is the sort key of every ordered history query, and here it is read back as a
        // long.
        final long _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
        return new RecentHistoryEntity(_tmpUserId, _tmpStreamId, _tmpType, _tmpName, _tmpPosterPath, _tmpRating, _tmpAddedAt);
    }
}
