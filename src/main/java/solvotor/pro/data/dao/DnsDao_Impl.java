/*
 * Stores, lists and clears two lists of title/base string records, one in tbl_dns_xui and one in
 * tbl_dns_stream, on top of a Room database. The constructor builds one insertion adapter and one
 * shared DELETE statement per table. The suspend-style methods pass a Callable to
 * CoroutinesRoom.execute, and that Callable uses those objects to do the database work. Each write
 * wraps its step in an explicit begin/setSuccessful/end transaction, and each read maps the rows
 * of a SELECT * into a new entity list. The two tables have parallel code paths that share only
 * the database field.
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

import solvotor.pro.data.entity.DnsStreamEntity;
import solvotor.pro.data.entity.DnsXuiEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DnsDao_Impl implements DnsDao {
    private final RoomDatabase db;
    /**
     * Built once here and reused by every insert call. Because the statement is INSERT OR REPLACE,
     * a row whose key collides with an existing row replaces it instead of raising a conflict
     * error.
     */
    private final EntityInsertionAdapter<DnsXuiEntity> dnsXuiInsertionAdapter;
    private final EntityInsertionAdapter<DnsStreamEntity> dnsStreamInsertionAdapter;
    private final SharedSQLiteStatement deleteAllDnsXuiStatement;
    private final SharedSQLiteStatement deleteAllDnsStreamStatement;

    public DnsDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.dnsXuiInsertionAdapter = new EntityInsertionAdapter<DnsXuiEntity>(db) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity carrying id 0 is inserted
                // without an explicit key. A nonzero id addresses the row with that key, which OR
                // REPLACE then overwrites.
                return "INSERT OR REPLACE INTO `tbl_dns_xui` (`id`,`title`,`base`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final DnsXuiEntity value) {
                // Positions 1 to 3 must follow the column order written in createQuery. The id is
                // bound as a plain long because it comes from a non-null int.
                stmt.bindLong(1, value.getId());
                // A null title or base is bound as SQL NULL rather than being passed to
                // bindString.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getBase() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBase());
                }
            }
        };
        // Same binding scheme as the xui adapter, aimed at tbl_dns_stream. A column change to
        // either table must be mirrored in that table's own adapter and reader.
        this.dnsStreamInsertionAdapter = new EntityInsertionAdapter<DnsStreamEntity>(db) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_dns_stream` (`id`,`title`,`base`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final DnsStreamEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getBase() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBase());
                }
            }
        };
        // These statements take no parameters. The acquire/release calls in the delete methods let
        // repeated calls reuse them.
        this.deleteAllDnsXuiStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM tbl_dns_xui";
            }
        };
        this.deleteAllDnsStreamStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM tbl_dns_stream";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column maps to an int or a String.
        return Collections.emptyList();
    }

    @Override
    public Object insertDnsXui(final DnsXuiEntity dns, final Continuation<? super Unit> $completion) {
        // The true flag runs the Callable through Room's transaction path. The method returns
        // whatever CoroutinesRoom.execute returns for the suspended call.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Only setTransactionSuccessful marks the work for commit. If insert throws,
                // endTransaction in the finally rolls the insert back and the exception reaches
                // the caller.
                db.beginTransaction();
                try {
                    dnsXuiInsertionAdapter.insert(dns);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertDnsStream(final DnsStreamEntity dns, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    dnsStreamInsertionAdapter.insert(dns);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteAllDnsXui(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement must be handed back even when the delete fails, which is
                // why release sits in the outer finally around the transaction.
                final SupportSQLiteStatement stmt = deleteAllDnsXuiStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteAllDnsXuiStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteAllDnsStream(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = deleteAllDnsStreamStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteAllDnsStreamStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getAllDnsXui(final Continuation<? super List<DnsXuiEntity>> $completion) {
        // The query object is taken from Room's pool with zero bind arguments. It is handed back
        // by the finally inside call.
        final RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_dns_xui", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<DnsXuiEntity>>() {
            @Override
            public List<DnsXuiEntity> call() {
                // Runs the SELECT without copying the cursor. The cursor is closed in the finally
                // before the list is returned.
                final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
                    // The list is sized to the row count, so an empty table yields an empty list,
                    // never null.
                    final List<DnsXuiEntity> _result = new ArrayList<DnsXuiEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DnsXuiEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        // The NULL check keeps a NULL title or base as Java null instead of
                        // reading a string from a NULL cell.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBase;
                        if (_cursor.isNull(_cursorIndexOfBase)) {
                            _tmpBase = null;
                        } else {
                            _tmpBase = _cursor.getString(_cursorIndexOfBase);
                        }
                        _item = new DnsXuiEntity(_tmpId, _tmpTitle, _tmpBase);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and returning the query to the pool happen even if
                    // mapping a row throws. The pooled query must not be used after release.
                    _cursor.close();
                    sqliteQuery.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllDnsStream(final Continuation<? super List<DnsStreamEntity>> $completion) {
        // Same read as getAllDnsXui, run against tbl_dns_stream, building DnsStreamEntity objects
        // with the same NULL handling.
        final RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_dns_stream", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<DnsStreamEntity>>() {
            @Override
            public List<DnsStreamEntity> call() {
                final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
                    final List<DnsStreamEntity> _result = new ArrayList<DnsStreamEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DnsStreamEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBase;
                        if (_cursor.isNull(_cursorIndexOfBase)) {
                            _tmpBase = null;
                        } else {
                            _tmpBase = _cursor.getString(_cursorIndexOfBase);
                        }
                        _item = new DnsStreamEntity(_tmpId, _tmpTitle, _tmpBase);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    sqliteQuery.release();
                }
            }
        }, $completion);
    }
}
