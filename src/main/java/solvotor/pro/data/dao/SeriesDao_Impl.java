/*
 * Maps SeriesEntity rows to and from the series table and runs full-text search through the
 * separate series_fts table, all through one RoomDatabase. Writes are insertSeries (upsert),
 * clearAllSeries and the FTS maintenance pair. clearFtsSeries empties series_fts and
 * populateFtsSeries copies every series row into it, so search results reflect series only as of
 * the last copy. Reads come in three forms: PagingSources that reload when their tracked tables
 * change, one-shot suspend queries run through CoroutinesRoom.execute, and a Flow plus a blocking
 * variant for search. Every read turns cursor rows into entities through the shared
 * readSeriesEntity helper.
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

import solvotor.pro.data.entity.SeriesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements SeriesDao over series and the standalone FTS4 table series_fts. Runs against the tables that AppDatabase_Impl creates (camel-case columns).
 */
public final class SeriesDao_Impl implements SeriesDao {
    /**
     * Database that every statement, query and transaction in this class runs against.
     */
    private final RoomDatabase db;
    /**
     * Compiled upsert for SeriesEntity rows, reused by insertSeries for every element of a list.
     */
    private final EntityInsertionAdapter<SeriesEntity> insertSeriesAdapter;
    /**
     * SharedSQLiteStatement objects hold one compiled statement that repeated calls borrow with
     * acquire() and hand back with release(), instead of compiling the SQL each time.
     */
    private final SharedSQLiteStatement clearAllSeriesStatement;
    private final SharedSQLiteStatement populateFtsSeriesStatement;
    private final SharedSQLiteStatement clearFtsSeriesStatement;

    /**
     * Only builds the statement holders here; nothing is run against the database until a DAO
     * method is called.
     */
    public SeriesDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertSeriesAdapter = new EntityInsertionAdapter<SeriesEntity>(db) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes SQLite delete any row that conflicts with the new one on a
                // unique key and then insert the new row, so a repeated insert acts as an update.
                // The column order here fixes the bind indexes 1 to 6 used below.
                return "INSERT OR REPLACE INTO `series` (`seriesId`,`name`,`cover`,`categoryId`,`lastModified`,`rating`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final SeriesEntity value) {
                // Each index matches the position of its column in the INSERT list, so reordering
                // one side without the other would store values in the wrong columns.
                stmt.bindString(1, value.getSeriesId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getCover());
                stmt.bindString(4, value.getCategoryId());
                stmt.bindString(5, value.getLastModified());
                stmt.bindString(6, value.getRating());
            }
        };
        this.clearAllSeriesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM series";
            }
        };
        this.populateFtsSeriesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                // Plain INSERT with no conflict handling, so each run appends one FTS row per
                // series row; running it twice without clearing series_fts first would index every
                // series twice.
                return "INSERT INTO series_fts(seriesId, name) SELECT seriesId, name FROM series";
            }
        };
        this.clearFtsSeriesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM series_fts";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // All six columns are bound and read as plain strings, so no type converters are needed.
        return Collections.emptyList();
    }

    @Override
    public PagingSource<Integer, SeriesEntity> getAllSeriesPaged() {
        // The paging source wraps this query with its own LIMIT and OFFSET for each page and
        // invalidates itself when the "series" table changes, which makes the pager reload.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series ORDER BY name ASC", 0);
        return new LimitOffsetPagingSource<SeriesEntity>(_statement, db, "series") {
            @Override
            protected List<SeriesEntity> convertRows(final Cursor _cursor) {
                // Receives a cursor holding only the rows of the current page, so sizing the list
                // by getCount() fits that page exactly.
                final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readSeriesEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public Object getSeriesById(final String seriesId, final Continuation<? super SeriesEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE seriesId = ?", 1);
        _statement.bindString(1, seriesId);
        // Lets cancelling the calling coroutine abort the running query instead of waiting for it
        // to finish.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SeriesEntity>() {
            @Override
            public SeriesEntity call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Yields null when no row has this id; if several rows matched, only the first
                    // would be read.
                    return _cursor.moveToFirst() ? readSeriesEntity(_cursor) : null;
                } finally {
                    _cursor.close();
                    // Returns the query object to Room's pool, which is why each call acquires its
                    // own statement instead of keeping one.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, SeriesEntity> getFavoriteSeries(final String profileId) {
        // A series counts as a favorite when its seriesId appears as a streamId in favorites for
        // the given userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT s.* FROM series s WHERE s.seriesId IN (SELECT streamId FROM favorites WHERE userId = ?) ORDER BY s.name ASC", 1);
        _statement.bindString(1, profileId);
        // Also tracks "favorites", so adding or removing a favorite invalidates the pages even
        // when no series row changes.
        return new LimitOffsetPagingSource<SeriesEntity>(_statement, db, "series", "favorites") {
            @Override
            protected List<SeriesEntity> convertRows(final Cursor _cursor) {
                final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readSeriesEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, SeriesEntity> getRecentlyWatchedSeries(final String profileId) {
        // Membership in playback_progress for the user selects the rows; the query has no ORDER
        // BY, so page order is whatever SQLite returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT s.* FROM series s WHERE s.seriesId IN (SELECT streamId FROM playback_progress WHERE userId = ?)", 1);
        _statement.bindString(1, profileId);
        // Tracks playback_progress as well as series, so new progress rows refresh the list.
        return new LimitOffsetPagingSource<SeriesEntity>(_statement, db, "series", "playback_progress") {
            @Override
            protected List<SeriesEntity> convertRows(final Cursor _cursor) {
                final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readSeriesEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, SeriesEntity> getRecentlyAddedSeries() {
        // Higher rowid means inserted later, so newest rows come first, capped at 200 before
        // paging. Because an OR REPLACE conflict deletes and reinserts a row, a series upserted
        // again gets a new rowid and moves to the front.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series ORDER BY rowid DESC LIMIT 200", 0);
        return new LimitOffsetPagingSource<SeriesEntity>(_statement, db, "series") {
            @Override
            protected List<SeriesEntity> convertRows(final Cursor _cursor) {
                final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readSeriesEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, SeriesEntity> getTopRatedSeries() {
        // Rows with a NULL rating are left out, and only the first 200 in rating order are offered
        // to the pager.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE rating IS NOT NULL ORDER BY rating DESC LIMIT 200", 0);
        return new LimitOffsetPagingSource<SeriesEntity>(_statement, db, "series") {
            @Override
            protected List<SeriesEntity> convertRows(final Cursor _cursor) {
                final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readSeriesEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public Flow<List<SeriesEntity>> searchSeries(final String query, final int limit) {
        // series_fts is a standalone table, not linked to series by rowid, so results are joined
        // back on seriesId. The query string is passed straight to MATCH and so follows FTS query
        // syntax.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT series.* FROM series JOIN series_fts ON series.seriesId = series_fts.seriesId WHERE series_fts MATCH ? LIMIT ?", 2);
        _statement.bindString(1, query);
        _statement.bindLong(2, limit);
        // Re-runs the callable and emits a fresh list whenever series or series_fts is
        // invalidated, such as after populateFtsSeries.
        return CoroutinesRoom.createFlow(db, false, new String[]{"series", "series_fts"}, new Callable<List<SeriesEntity>>() {
            @Override
            public List<SeriesEntity> call() {
                // The cursor is closed after each run, but the statement must survive for later
                // re-runs, so it is not released here.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readSeriesEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when the callable itself is garbage-collected,
            // because every re-emission of the flow reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<SeriesEntity> searchSeriesSync(final String query, final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT series.* FROM series JOIN series_fts ON series.seriesId = series_fts.seriesId WHERE series_fts MATCH ? LIMIT ?", 2);
        _statement.bindString(1, query);
        _statement.bindLong(2, limit);
        // Room rejects this blocking query when it is called from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readSeriesEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object insertSeries(final List<SeriesEntity> series, final Continuation<? super Unit> $completion) {
        // Passing true runs the callable inside Room's transaction context for suspend writes.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All entities of the list commit together. If insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // batch.
                db.beginTransaction();
                try {
                    insertSeriesAdapter.insert(series);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getLatestSeries(final int limit, final Continuation<? super List<SeriesEntity>> $completion) {
        // Returns the limit most recently inserted rows; for example, limit 20 on a 500-row table
        // reads rowids from the highest downward until 20 rows are taken. SQLite treats a negative
        // LIMIT as no limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series ORDER BY rowid DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SeriesEntity>>() {
            @Override
            public List<SeriesEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readSeriesEntity(_cursor));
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
    public Object getTopRatedSeriesList(final int limit, final Continuation<? super List<SeriesEntity>> $completion) {
        // Same NULL filter and ordering as getTopRatedSeries, but read once into a list with a
        // caller-chosen cap instead of the fixed 200.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE rating IS NOT NULL ORDER BY rating DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SeriesEntity>>() {
            @Override
            public List<SeriesEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readSeriesEntity(_cursor));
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
    public Object clearAllSeries(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared compiled DELETE; the outer finally hands it back even if the
                // transaction fails.
                final SupportSQLiteStatement stmt = clearAllSeriesStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        // The count of deleted rows is discarded. series_fts is not touched, so it
                        // keeps entries for deleted series until clearFtsSeries runs.
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearAllSeriesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object populateFtsSeries(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Copies the current series table into series_fts in one transaction, so a failure
                // leaves the FTS table as it was before the call.
                final SupportSQLiteStatement stmt = populateFtsSeriesStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    populateFtsSeriesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object clearFtsSeries(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Empties series_fts, leaving series intact; calling it before populateFtsSeries
                // keeps one FTS row per series.
                final SupportSQLiteStatement stmt = clearFtsSeriesStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearFtsSeriesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getSeriesCount(final Continuation<? super Integer> $completion) {
        // Takes no arguments, so the pooled query has zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM series", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even for an empty table, with value 0; the else
                    // branch keeps the result non-null if the cursor is empty.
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
    public Object getAllSeries(final Continuation<? super List<SeriesEntity>> $completion) {
        // Unpaged and unordered: the whole table is loaded into memory in one list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SeriesEntity>>() {
            @Override
            public List<SeriesEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readSeriesEntity(_cursor));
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
    public PagingSource<Integer, SeriesEntity> getSeriesByCategory(final String category) {
        // Exact match on categoryId, with rows in name order for paging.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE categoryId = ? ORDER BY name ASC", 1);
        _statement.bindString(1, category);
        return new LimitOffsetPagingSource<SeriesEntity>(_statement, db, "series") {
            @Override
            protected List<SeriesEntity> convertRows(final Cursor _cursor) {
                final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readSeriesEntity(_cursor));
                }
                return _result;
            }
        };
    }

    /**
     * Reads only the cursor's current row; callers move the cursor before each call. Looking
     * columns up by name lets the same helper serve SELECT *, s.* and series.*, and
     * getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
     * result.
     */
    private static SeriesEntity readSeriesEntity(final Cursor _cursor) {
        final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        // Cursor.getString returns null for SQL NULL values, and each value is passed to the
        // SeriesEntity constructor unchanged.
        final String _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCover = _cursor.getString(_cursorIndexOfCover);
        final String _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
        final String _tmpRating = _cursor.getString(_cursorIndexOfRating);
        return new SeriesEntity(_tmpSeriesId, _tmpName, _tmpCover, _tmpCategoryId, _tmpLastModified, _tmpRating);
    }
}
