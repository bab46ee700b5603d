/*
 * Reads and writes per-user playback progress and favorites in two SQLite tables through Room.
 * Each read binds its arguments into a pooled RoomSQLiteQuery and hands a Callable to
 * CoroutinesRoom. Observable reads return a Flow that re-runs the query whenever the named table
 * changes, while one-shot reads and all writes suspend and complete the given Continuation. Cursor
 * rows become entities through the two static read helpers at the end, which look columns up by
 * name. Writes reuse the insertion adapters and shared delete statements built once in the
 * constructor, so every call on one instance shares them.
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

import solvotor.pro.data.entity.FavoriteEntity;
import solvotor.pro.data.entity.PlaybackProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements UserInteractionDao. Runs against the tables that AppDatabase_Impl creates (camel-case columns).
 * The profile id of the queries is the userId column; content ids are streamId.
 */
public final class UserInteractionDao_Impl implements UserInteractionDao {
    /**
     * The database that all queries, transactions and statements of this instance run against; it
     * is also handed to each adapter and shared statement.
     */
    private final RoomDatabase db;
    /**
     * Built once and reused for every save, so the INSERT statement is compiled only when first
     * needed rather than on each call.
     */
    private final EntityInsertionAdapter<PlaybackProgressEntity> savePlaybackProgressAdapter;
    /**
     * A pooled DELETE statement; each user must acquire it, bind both arguments and release it, or
     * the next caller may get a fresh statement instead of the cached one.
     */
    private final SharedSQLiteStatement deletePlaybackProgressStatement;
    private final EntityInsertionAdapter<FavoriteEntity> insertFavoriteAdapter;
    private final SharedSQLiteStatement deleteFavoriteStatement;

    /**
     * Only builds the statement holders; none of them touches the database until a DAO method
     * runs.
     */
    public UserInteractionDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.savePlaybackProgressAdapter = new EntityInsertionAdapter<PlaybackProgressEntity>(db) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a unique key
                // replaces it, so saving progress for the same item again overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `playback_progress` (`userId`,`streamId`,`type`,`title`,`posterPath`,`currentPositionMs`,`durationMs`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final PlaybackProgressEntity value) {
                // Placeholders are numbered from 1 in the column order of the INSERT above;
                // reordering either side without the other writes values into the wrong columns.
                // bindString rejects null, so each string property must be set.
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
                // Both placeholders must be bound before each execution; the userId/streamId pair
                // limits the delete to one user's entry for one item.
                return "DELETE FROM playback_progress WHERE userId = ? AND streamId = ?";
            }
        };
        this.insertFavoriteAdapter = new EntityInsertionAdapter<FavoriteEntity>(db) {
            @Override
            public final String createQuery() {
                // Same replace-on-conflict rule as the progress insert, so marking an item as
                // favorite twice leaves one row with the newer values.
                return "INSERT OR REPLACE INTO `favorites` (`userId`,`streamId`,`type`,`name`,`posterPath`,`rating`,`addedAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final FavoriteEntity value) {
                // The seven bindings follow the column list above one for one; rating is stored as
                // a string and addedAt as a long.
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
                return "DELETE FROM favorites WHERE userId = ? AND streamId = ?";
            }
        };
    }

    /**
     * No type converters are used, since every column maps straight to a String or long.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<PlaybackProgressEntity>> getContinueWatchingFlow(final String userId) {
        // Only unfinished items are listed: a row with currentPositionMs 5000 and durationMs 5000
        // is dropped, one at 4999 stays. At most the 20 most recently played rows are returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE userId = ? AND currentPositionMs < durationMs ORDER BY lastPlayedAt DESC LIMIT 20", 1);
        _statement.bindString(1, userId);
        // The Flow watches the playback_progress table, so any insert, replace or delete there
        // makes it run the Callable again and emit a new list.
        return CoroutinesRoom.createFlow(db, false, new String[]{"playback_progress"}, new Callable<List<PlaybackProgressEntity>>() {
            @Override
            public List<PlaybackProgressEntity> call() {
                // The same bound statement is reused on every re-run of the Flow, which is why it
                // is not released after the query.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<PlaybackProgressEntity> _result = new ArrayList<PlaybackProgressEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readPlaybackProgressEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement can only go back to the pool once the Callable itself is collected,
            // because the Flow may still re-run it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getRecentPlaybackProgress(final String userId, final int limit, final Continuation<? super List<PlaybackProgressEntity>> $completion) {
        // Rows of one user, newest lastPlayedAt first, including finished ones, unlike the
        // continue-watching Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE userId = ? ORDER BY lastPlayedAt DESC LIMIT ?", 2);
        _statement.bindString(1, userId);
        // The limit goes straight into SQLite's LIMIT: 5 yields up to the 5 newest rows, and a
        // negative value lets SQLite return them all.
        _statement.bindLong(2, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // A one-shot read, so the statement is released in the finally below right after its
        // single run.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PlaybackProgressEntity>>() {
            @Override
            public List<PlaybackProgressEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<PlaybackProgressEntity> _result = new ArrayList<PlaybackProgressEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readPlaybackProgressEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released even when reading a row throws, so the pooled query is always given
                    // back.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPlaybackProgress(final String userId, final String contentId, final Continuation<? super PlaybackProgressEntity> $completion) {
        // LIMIT 1 with moveToFirst below yields one entity or null when this user has no progress
        // for that item.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE userId = ? AND streamId = ? LIMIT 1", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, contentId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<PlaybackProgressEntity>() {
            @Override
            public PlaybackProgressEntity call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readPlaybackProgressEntity(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object savePlaybackProgress(final PlaybackProgressEntity progress, final Continuation<? super Unit> $completion) {
        // The true flag marks the work as a write, so Room runs it in a transaction context; the
        // explicit begin/end below is what commits the insert.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    savePlaybackProgressAdapter.insert(progress);
                    // Without this call endTransaction rolls the insert back, so it must come only
                    // after the insert succeeds.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deletePlaybackProgress(final String userId, final String contentId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is bound before the try, so it is released in the outer finally
                // whether or not the delete throws.
                final SupportSQLiteStatement stmt = deletePlaybackProgressStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, contentId);
                try {
                    db.beginTransaction();
                    try {
                        // Deleting an item with no saved progress changes zero rows and raises no
                        // error.
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Gives the shared statement back so the next delete can reuse the compiled
                    // form.
                    deletePlaybackProgressStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Flow<List<FavoriteEntity>> getFavoritesFlow(final String userId, final String profileId) {
        // The second argument is matched against the type column, not against userId, so the
        // result holds only this user's favorites of that type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE userId = ? AND type = ?", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, profileId);
        // Re-emits whenever the favorites table changes, in whatever order SQLite returns the
        // rows, since there is no ORDER BY.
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
    public Object getRecentFavorites(final String userId, final int limit, final Continuation<? super List<FavoriteEntity>> $completion) {
        // Newest additions first; the limit behaves as in getRecentPlaybackProgress.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE userId = ? ORDER BY addedAt DESC LIMIT ?", 2);
        _statement.bindString(1, userId);
        _statement.bindLong(2, limit);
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
    public Flow<List<FavoriteEntity>> getAllFavoritesFlow(final String userId) {
        // Like getFavoritesFlow but over every type, ordered by addedAt so the latest favorite
        // comes first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE userId = ? ORDER BY addedAt DESC", 1);
        _statement.bindString(1, userId);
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
    public Object isFavorite(final String userId, final String contentId, final Continuation<? super Boolean> $completion) {
        // EXISTS always yields exactly one row holding 1 when a matching favorite is present and 0
        // when not.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM favorites WHERE userId = ? AND streamId = ?)", 2);
        _statement.bindString(1, userId);
        _statement.bindString(2, contentId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        // A non-zero integer means true, so the single EXISTS value maps straight
                        // to the Boolean.
                        _result = _cursor.getInt(0) != 0;
                    } else {
                        // Fallback for a cursor with no row, which counts as not being a favorite.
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
    public Object insertFavorite(final FavoriteEntity favorite, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction wraps the replace-insert so a failure leaves the previous
                // favorite row in place.
                db.beginTransaction();
                try {
                    insertFavoriteAdapter.insert(favorite);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteFavorite(final String userId, final String contentId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same acquire, bind and release order as deletePlaybackProgress; deleting a
                // missing favorite just changes zero rows.
                final SupportSQLiteStatement stmt = deleteFavoriteStatement.acquire();
                stmt.bindString(1, userId);
                stmt.bindString(2, contentId);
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

    /**
     * Builds one FavoriteEntity from the row the cursor currently points at; callers move the
     * cursor first.
     */
    private static FavoriteEntity readFavoriteEntity(final Cursor _cursor) {
        // Indexes are looked up by column name on every row, so a changed column order in the
        // table does not matter, but a missing column makes the lookup throw.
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
        final long _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
        return new FavoriteEntity(_tmpUserId, _tmpStreamId, _tmpType, _tmpName, _tmpPosterPath, _tmpRating, _tmpAddedAt);
    }

    /**
     * Builds one PlaybackProgressEntity from the current cursor row; used by the Flow, the
     * recent-list and the single-item reads alike.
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
        // Position, duration and last-played time are read as longs, the same types the insertion
        // adapter binds with bindLong.
        final long _tmpCurrentPositionMs = _cursor.getLong(_cursorIndexOfCurrentPositionMs);
        final long _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final long _tmpLastPlayedAt = _cursor.getLong(_cursorIndexOfLastPlayedAt);
        return new PlaybackProgressEntity(_tmpUserId, _tmpStreamId, _tmpType, _tmpTitle, _tmpPosterPath, _tmpCurrentPositionMs, _tmpDurationMs, _tmpLastPlayedAt);
    }
}
