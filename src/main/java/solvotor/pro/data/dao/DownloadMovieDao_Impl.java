/*
 * Records downloaded movies per user in the download_movies table on top of a Room database.
 * Callers can insert a download, delete by streamId, list by userId and check whether a
 * streamId/container pair is present. The constructor prepares an INSERT OR REPLACE adapter and a
 * parameterised DELETE, both reused across calls. Writes run through CoroutinesRoom.execute in an
 * explicit transaction. Reads bind their arguments on the calling thread, then query and map the
 * cursor inside the Callable, and pooled statements and queries are handed back in finally blocks.
 */
package solvotor.pro.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import solvotor.pro.data.entity.DownloadMovieEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadMovieDao_Impl implements DownloadMovieDao {
    private final RoomDatabase db;
    /**
     * Shared across insertDownload calls. Under INSERT OR REPLACE, a row whose key collides with
     * an existing one replaces it.
     */
    private final EntityInsertionAdapter<DownloadMovieEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteDownloadStatement;

    public DownloadMovieDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<DownloadMovieEntity>(db) {
            @Override
            public final String createQuery() {
                // Eight parameters in column order. nullif(?, 0) inserts a NULL id when the
                // entity's id is 0, while a nonzero id addresses, and may replace, that exact row.
                return "INSERT OR REPLACE INTO `download_movies` (`id`,`userId`,`name`,`streamId`,`streamIcon`,`videoUrl`,`container`,`tempName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final DownloadMovieEntity value) {
                // Positions 1 to 8 must stay aligned with the column list in createQuery. Each
                // string field may be null, and a null field is bound as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getStreamId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStreamId());
                }
                if (value.getStreamIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStreamIcon());
                }
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVideoUrl());
                }
                if (value.getContainer() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContainer());
                }
                if (value.getTempName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTempName());
                }
            }
        };
        this.deleteDownloadStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Removes every row with the given streamId, whatever its userId or container.
                return "DELETE FROM download_movies WHERE streamId = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The list is empty because all columns map to int or String.
        return Collections.emptyList();
    }

    @Override
    public Object insertDownload(final DownloadMovieEntity download,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the Callable through Room's transaction path. The explicit begin/end
        // inside commits only after insert returns and rolls back if it throws.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    insertionAdapter.insert(download);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteDownload(final String streamId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The argument is bound on each acquired statement before execution. A null
                // streamId is bound as NULL, and because streamId = NULL is never true in SQL,
                // that call deletes nothing.
                final SupportSQLiteStatement stmt = deleteDownloadStatement.acquire();
                if (streamId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, streamId);
                }
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the shared DELETE can be acquired again
                    // after a failed delete.
                    deleteDownloadStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getDownloadsForUser(final String userId,
            final Continuation<? super List<DownloadMovieEntity>> $completion) {
        // There is one bind slot. A null userId becomes NULL, and userId = NULL matches no row, so
        // that call returns an empty list.
        final RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM download_movies WHERE userId = ?", 1);
        if (userId == null) {
            sqliteQuery.bindNull(1);
        } else {
            sqliteQuery.bindString(1, userId);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<DownloadMovieEntity>>() {
            @Override
            public List<DownloadMovieEntity> call() {
                final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
                try {
                    // Column indices are resolved by name up front. A result without one of these
                    // columns throws here instead of mis-mapping fields.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
                    final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "container");
                    final int _cursorIndexOfTempName = CursorUtil.getColumnIndexOrThrow(_cursor, "tempName");
                    // Capacity equals the row count, so zero matches give an empty list.
                    final List<DownloadMovieEntity> _result = new ArrayList<DownloadMovieEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadMovieEntity _item;
                        final int _tmpId;
                        // The id is read as an int. Every other column is checked with isNull, so
                        // a NULL cell becomes Java null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpStreamId;
                        if (_cursor.isNull(_cursorIndexOfStreamId)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
                        }
                        final String _tmpStreamIcon;
                        if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                            _tmpStreamIcon = null;
                        } else {
                            _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
                        }
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final String _tmpContainer;
                        if (_cursor.isNull(_cursorIndexOfContainer)) {
                            _tmpContainer = null;
                        } else {
                            _tmpContainer = _cursor.getString(_cursorIndexOfContainer);
                        }
                        final String _tmpTempName;
                        if (_cursor.isNull(_cursorIndexOfTempName)) {
                            _tmpTempName = null;
                        } else {
                            _tmpTempName = _cursor.getString(_cursorIndexOfTempName);
                        }
                        // Arguments are passed by position, so reordering the entity's constructor
                        // parameters would swap String fields without any error.
                        _item = new DownloadMovieEntity(_tmpId, _tmpUserId, _tmpName, _tmpStreamId, _tmpStreamIcon, _tmpVideoUrl, _tmpContainer, _tmpTempName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if mapping throws. The pooled query must not be touched after
                    // release.
                    _cursor.close();
                    sqliteQuery.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object checkDownloadExists(final String streamId, final String container,
            final Continuation<? super Boolean> $completion) {
        // EXISTS yields a single row holding 1 or 0, and LIMIT 1 stops the inner scan at the first
        // match. Both arguments are compared with =, so a null streamId or container never matches
        // and the answer is false.
        final RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM download_movies WHERE streamId = ? AND container = ? LIMIT 1)", 2);
        if (streamId == null) {
            sqliteQuery.bindNull(1);
        } else {
            sqliteQuery.bindString(1, streamId);
        }
        if (container == null) {
            sqliteQuery.bindNull(2);
        } else {
            sqliteQuery.bindString(2, container);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Stays null only if the cursor has no row or column 0 is NULL. EXISTS always
                // returns 0 or 1, so this query produces true or false.
                Boolean _result = null;
                final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        // For example, one matching row gives 1, so _result becomes true, while no
                        // match gives 0 and false.
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                } finally {
                    // The cursor and the pooled query are released before the value is returned,
                    // on both the normal path and the exception path.
                    _cursor.close();
                    sqliteQuery.release();
                }
                return _result;
            }
        }, $completion);
    }
}
