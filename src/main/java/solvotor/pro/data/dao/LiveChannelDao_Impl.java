/*
 * Reads and writes the live-channel catalogue through Room. Writes (insert and clear) are suspend
 * calls that run their statement inside a transaction. One-shot reads suspend until Room has run
 * the query, then return a list, one channel or a count. Browse screens get paging sources built
 * on a name-sorted query, and search comes either as a Flow that re-runs when its tables change or
 * as a blocking call. Every row is built by readLiveChannelEntity, which finds columns by name, so
 * each query only has to return the live_channels columns.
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

import solvotor.pro.data.entity.LiveChannelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements LiveChannelDao over live_channels and its external-content FTS4 index live_channels_fts,
 * whose rowid is the channel streamId. Favorites are the favorites rows of the channel streamId.
 */
public final class LiveChannelDao_Impl implements LiveChannelDao {
    private final RoomDatabase db;
    /**
     * Prepared INSERT reused for every channel of a batch; bind must fill the placeholders in the
     * column order of createQuery.
     */
    private final EntityInsertionAdapter<LiveChannelEntity> insertLiveChannelsAdapter;
    /**
     * DELETE that empties the table, kept as a shared statement so its compiled form is reused
     * between calls.
     */
    private final SharedSQLiteStatement clearAllLiveChannelsStatement;

    public LiveChannelDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertLiveChannelsAdapter = new EntityInsertionAdapter<LiveChannelEntity>(db) {
            @Override
            public final String createQuery() {
                // OR ABORT: a row that breaks a table constraint stops with an exception, and
                // insertLiveChannels then rolls back its whole batch.
                return "INSERT OR ABORT INTO `live_channels` (`streamId`,`name`,`streamIcon`,`categoryId`,`epgChannelId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final LiveChannelEntity value) {
                stmt.bindLong(1, value.getStreamId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getStreamIcon());
                stmt.bindString(4, value.getCategoryId());
                // epgChannelId is the only field given an explicit NULL bind; streamId is bound as
                // a long and the rest as strings.
                if (value.getEpgChannelId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEpgChannelId());
                }
            }
        };
        this.clearAllLiveChannelsStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM live_channels";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are involved, because every column maps straight to an int or a
        // String.
        return Collections.emptyList();
    }

    @Override
    public PagingSource<Integer, LiveChannelEntity> getAllLiveChannels() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels ORDER BY name ASC", 0);
        return new LiveChannelPagingSource(_statement, db, new String[]{"live_channels"});
    }

    @Override
    public PagingSource<Integer, LiveChannelEntity> getLiveChannelsByCategory(final String categoryId) {
        // The id is matched as one element of a comma-wrapped list. Id "12" becomes the pattern
        // '%,12,%', which matches a stored ",5,12," but not "5,12" or ",112,", so the first and
        // last ids of a stored list need commas on both sides. LIKE also ignores ASCII case and
        // treats % or _ inside the id as wildcards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels WHERE categoryId LIKE '%,' || ? || ',%' ORDER BY name ASC", 1);
        _statement.bindString(1, categoryId);
        return new LiveChannelPagingSource(_statement, db, new String[]{"live_channels"});
    }

    @Override
    public PagingSource<Integer, LiveChannelEntity> getFavoriteChannels(final String userId) {
        // A channel counts as a favorite when its streamId appears in favorites for this user.
        // favorites is passed with live_channels as a table the source reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels WHERE streamId IN (SELECT streamId FROM favorites WHERE userId = ?) ORDER BY name ASC", 1);
        _statement.bindString(1, userId);
        return new LiveChannelPagingSource(_statement, db, new String[]{"live_channels", "favorites"});
    }

    @Override
    public Flow<List<LiveChannelEntity>> searchLiveChannels(final String query, final int limit) {
        // The rowid join ties each index match back to its channel. MATCH takes FTS query syntax,
        // so a malformed query string raises an SQLite error instead of returning nothing. There
        // is no ORDER BY, so LIMIT keeps whichever matches SQLite returns first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT live_channels.* FROM live_channels JOIN live_channels_fts ON live_channels.rowid = live_channels_fts.rowid WHERE live_channels_fts MATCH ? LIMIT ?", 2);
        _statement.bindString(1, query);
        _statement.bindLong(2, limit);
        // The flow re-runs call() each time live_channels or live_channels_fts changes. The
        // statement therefore stays acquired across runs and is released only in finalize, when
        // the callable itself is collected.
        return CoroutinesRoom.createFlow(db, false, new String[]{"live_channels", "live_channels_fts"}, new Callable<List<LiveChannelEntity>>() {
            @Override
            public List<LiveChannelEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<LiveChannelEntity> _result = new ArrayList<LiveChannelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLiveChannelEntity(_cursor));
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
    public List<LiveChannelEntity> searchLiveChannelsSync(final String query, final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT live_channels.* FROM live_channels JOIN live_channels_fts ON live_channels.rowid = live_channels_fts.rowid WHERE live_channels_fts MATCH ? LIMIT ?", 2);
        _statement.bindString(1, query);
        _statement.bindLong(2, limit);
        // Room throws here when this blocking call comes from a coroutine context that belongs to
        // a suspending transaction but runs off that transaction's thread.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<LiveChannelEntity> _result = new ArrayList<LiveChannelEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readLiveChannelEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            // As a one-shot query, this releases its statement as soon as the cursor is closed.
            _statement.release();
        }
    }

    @Override
    public Object insertLiveChannels(final List<LiveChannelEntity> channels, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The whole list commits together. If any insert throws, setTransactionSuccessful
                // is skipped and endTransaction rolls back the rows already written.
                db.beginTransaction();
                try {
                    insertLiveChannelsAdapter.insert(channels);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object clearAllLiveChannels(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction and handed back in the
                // outer finally, so it returns for reuse even when the delete or the commit
                // throws.
                final SupportSQLiteStatement stmt = clearAllLiveChannelsStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearAllLiveChannelsStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getChannelById(final int streamId, final Continuation<? super LiveChannelEntity> $completion) {
        // Resolves to null when no channel has this streamId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels WHERE streamId = ? LIMIT 1", 1);
        _statement.bindLong(1, streamId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Each call acquires its own statement, so the finally block releases it once the cursor
        // is closed.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<LiveChannelEntity>() {
            @Override
            public LiveChannelEntity call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readLiveChannelEntity(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLiveChannelsCount(final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM live_channels", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) gives one row even for an empty table, which then yields 0 through
                    // the first branch. The else branch covers only a cursor with no row at all.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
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
    public Object getFavoriteChannels(final int limit, final Continuation<? super List<LiveChannelEntity>> $completion) {
        // This list takes the favorites rows of every user, not of one, sorted by name and capped
        // at limit. Since IN only tests membership, a channel appears once however many favorites
        // rows name it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels WHERE streamId IN (SELECT streamId FROM favorites) ORDER BY name ASC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LiveChannelEntity>>() {
            @Override
            public List<LiveChannelEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<LiveChannelEntity> _result = new ArrayList<LiveChannelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLiveChannelEntity(_cursor));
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
    public Object getLiveChannelsList(final int limit, final Continuation<? super List<LiveChannelEntity>> $completion) {
        // There is no ORDER BY, so which channels fill the first limit rows is left to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LiveChannelEntity>>() {
            @Override
            public List<LiveChannelEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<LiveChannelEntity> _result = new ArrayList<LiveChannelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLiveChannelEntity(_cursor));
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
    public Object getFavoriteChannelsList(final String userId, final int limit, final Continuation<? super List<LiveChannelEntity>> $completion) {
        // Same filter and sort as the paged getFavoriteChannels, but it returns at most limit rows
        // in one list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_channels WHERE streamId IN (SELECT streamId FROM favorites WHERE userId = ?) ORDER BY name ASC LIMIT ?", 2);
        _statement.bindString(1, userId);
        _statement.bindLong(2, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LiveChannelEntity>>() {
            @Override
            public List<LiveChannelEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<LiveChannelEntity> _result = new ArrayList<LiveChannelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLiveChannelEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Column indices are looked up by name for each row, so a join that selects live_channels.*
     * reads the same way. A column missing from the cursor makes getColumnIndexOrThrow throw
     * IllegalArgumentException, and only epgChannelId is checked for NULL.
     */
    private static LiveChannelEntity readLiveChannelEntity(final Cursor _cursor) {
        final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
        final int _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
        final String _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpEpgChannelId = _cursor.isNull(_cursorIndexOfEpgChannelId) ? null : _cursor.getString(_cursorIndexOfEpgChannelId);
        return new LiveChannelEntity(_tmpStreamId, _tmpName, _tmpStreamIcon, _tmpCategoryId, _tmpEpgChannelId);
    }
}
