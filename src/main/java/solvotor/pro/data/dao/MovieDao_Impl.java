/*
 * Stores and reads the movie catalogue with Room, with a separate FTS4 table for name search.
 * Catalogue writes are suspend calls that run one statement or batch in a transaction:
 * insertMovies adds rows, clearAllMovies and clearFtsMovies each empty one table, and
 * populateFtsMovies copies rows across. Search sees only what the last copy put into movies_fts,
 * so after movies changes the index has to be cleared and then repopulated, in that order. Browse
 * screens get LimitOffsetPagingSource objects, one-shot reads return lists, one movie or a count,
 * and every row passes through readMovieEntity.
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

import solvotor.pro.data.entity.MovieEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements MovieDao over movies and the standalone FTS4 table movies_fts, which is filled only by
 * populateFtsMovies. Recently added orders by the numeric addedDate, top rated by the numeric rating.
 */
public final class MovieDao_Impl implements MovieDao {
    private final RoomDatabase db;
    /**
     * Prepared INSERT reused for each movie of a batch.
     */
    private final EntityInsertionAdapter<MovieEntity> insertMoviesAdapter;
    /**
     * Empties movies only; movies_fts is a standalone table, so its rows stay until clearFtsMovies
     * runs.
     */
    private final SharedSQLiteStatement clearAllMoviesStatement;
    private final SharedSQLiteStatement clearFtsMoviesStatement;
    /**
     * Copies every movie's streamId and name into movies_fts in one statement. Run it only after
     * clearFtsMovies: a second copy adds a second index row per movie, and the search join then
     * returns that movie twice.
     */
    private final SharedSQLiteStatement populateFtsMoviesStatement;

    public MovieDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertMoviesAdapter = new EntityInsertionAdapter<MovieEntity>(db) {
            @Override
            public final String createQuery() {
                // OR ABORT: a constraint violation on any movie throws, and insertMovies rolls
                // back its whole list.
                return "INSERT OR ABORT INTO `movies` (`streamId`,`name`,`streamIcon`,`categoryId`,`addedDate`,`rating`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final MovieEntity value) {
                // All six fields, streamId included, are bound as strings in the column order of
                // the INSERT.
                stmt.bindString(1, value.getStreamId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getStreamIcon());
                stmt.bindString(4, value.getCategoryId());
                stmt.bindString(5, value.getAddedDate());
                stmt.bindString(6, value.getRating());
            }
        };
        this.clearAllMoviesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM movies";
            }
        };
        this.clearFtsMoviesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM movies_fts";
            }
        };
        this.populateFtsMoviesStatement = new SharedSQLiteStatement(db) {
            @Override
            public final String createQuery() {
                return "INSERT INTO movies_fts(streamId, name) SELECT streamId, name FROM movies";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are involved, because every column is read and written as a String.
        return Collections.emptyList();
    }

    @Override
    public Object insertMovies(final List<MovieEntity> movies, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    // The list commits as a unit. An exception from any row skips
                    // setTransactionSuccessful, and endTransaction then rolls back the rows
                    // already written.
                    insertMoviesAdapter.insert(movies);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, MovieEntity> getAllMoviesPaged() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY name ASC", 0);
        // LimitOffsetPagingSource wraps this query with its own LIMIT and OFFSET for each page and
        // reloads when movies changes; convertRows turns each page's cursor into entities.
        return new LimitOffsetPagingSource<MovieEntity>(_statement, db, "movies") {
            @Override
            protected List<MovieEntity> convertRows(final Cursor _cursor) {
                final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readMovieEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, MovieEntity> getMoviesByCategory(final String categoryId) {
        // The category must equal categoryId exactly, whereas live channels match an element of a
        // comma list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE categoryId = ? ORDER BY name ASC", 1);
        _statement.bindString(1, categoryId);
        return new LimitOffsetPagingSource<MovieEntity>(_statement, db, "movies") {
            @Override
            protected List<MovieEntity> convertRows(final Cursor _cursor) {
                final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readMovieEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, MovieEntity> getFavoriteMovies(final String userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE streamId IN (SELECT streamId FROM favorites WHERE userId = ?) ORDER BY name ASC", 1);
        _statement.bindString(1, userId);
        // favorites is listed next to movies, so a change to either table invalidates this source.
        return new LimitOffsetPagingSource<MovieEntity>(_statement, db, "movies", "favorites") {
            @Override
            protected List<MovieEntity> convertRows(final Cursor _cursor) {
                final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readMovieEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public Object clearAllMovies(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction and handed back in the
                // outer finally, so it returns for reuse even if the delete or the commit throws.
                final SupportSQLiteStatement stmt = clearAllMoviesStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearAllMoviesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getMovieById(final String streamId, final Continuation<? super MovieEntity> $completion) {
        // Resolves to null when no movie has this streamId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE streamId = ? LIMIT 1", 1);
        _statement.bindString(1, streamId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<MovieEntity>() {
            @Override
            public MovieEntity call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readMovieEntity(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllMovies(final Continuation<? super List<MovieEntity>> $completion) {
        // Loads the whole table into one list in no set order, so memory grows with the catalogue.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<MovieEntity>>() {
            @Override
            public List<MovieEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMovieEntity(_cursor));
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
    public Object getMoviesCount(final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM movies", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) returns a row even for an empty table, giving 0 here; the else
                    // branch covers only a cursor with no row.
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
    public PagingSource<Integer, MovieEntity> getRecentlyAddedMovies() {
        // addedDate is text, so it is cast to an integer for sorting. As text "9" would sort above
        // "10"; as numbers 10 comes first. A value with no leading digits casts to 0 and sorts
        // last. The LIMIT 200 sits inside the query that the paging source wraps, so all pages
        // together hold at most 200 movies.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY CAST(addedDate AS INTEGER) DESC LIMIT 200", 0);
        return new LimitOffsetPagingSource<MovieEntity>(_statement, db, "movies") {
            @Override
            protected List<MovieEntity> convertRows(final Cursor _cursor) {
                final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readMovieEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, MovieEntity> getTopRatedMovies() {
        // Empty ratings are dropped before the numeric sort. The REAL cast puts "10" above "7.5",
        // where text order would put "7.5" first. A non-empty value that is not a number casts to
        // 0.0 and sinks to the bottom. As above, all pages together hold at most 200 rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE rating != '' ORDER BY CAST(rating AS REAL) DESC LIMIT 200", 0);
        return new LimitOffsetPagingSource<MovieEntity>(_statement, db, "movies") {
            @Override
            protected List<MovieEntity> convertRows(final Cursor _cursor) {
                final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readMovieEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, MovieEntity> getRecentlyWatchedMovies(final String userId) {
        // Only movies with a playback_progress row for this user appear, newest lastPlayedAt
        // first. The inner join yields a movie once for each of its matching progress rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT movies.* FROM movies JOIN playback_progress ON playback_progress.streamId = movies.streamId WHERE playback_progress.userId = ? ORDER BY playback_progress.lastPlayedAt DESC", 1);
        _statement.bindString(1, userId);
        // playback_progress is observed as well, so new playback reorders the list without any
        // change to movies.
        return new LimitOffsetPagingSource<MovieEntity>(_statement, db, "movies", "playback_progress") {
            @Override
            protected List<MovieEntity> convertRows(final Cursor _cursor) {
                final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readMovieEntity(_cursor));
                }
                return _result;
            }
        };
    }

    @Override
    public Flow<List<MovieEntity>> searchMovies(final String query, final int limit) {
        // The join is on streamId, the column that populateFtsMovies copies in. MATCH takes FTS
        // query syntax on the indexed names, and with no ORDER BY, LIMIT keeps whichever matches
        // SQLite returns first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT movies.* FROM movies JOIN movies_fts ON movies.streamId = movies_fts.streamId WHERE movies_fts MATCH ? LIMIT ?", 2);
        _statement.bindString(1, query);
        _statement.bindLong(2, limit);
        // The flow re-runs call() each time movies or movies_fts changes. The statement therefore
        // stays acquired across runs and is released only in finalize, once the callable is
        // collected.
        return CoroutinesRoom.createFlow(db, false, new String[]{"movies", "movies_fts"}, new Callable<List<MovieEntity>>() {
            @Override
            public List<MovieEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMovieEntity(_cursor));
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
    public List<MovieEntity> searchMoviesSync(final String query, final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT movies.* FROM movies JOIN movies_fts ON movies.streamId = movies_fts.streamId WHERE movies_fts MATCH ? LIMIT ?", 2);
        _statement.bindString(1, query);
        _statement.bindLong(2, limit);
        // Room throws here when this blocking call comes from a coroutine context that belongs to
        // a suspending transaction but runs off that transaction's thread.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readMovieEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object clearFtsMovies(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Empties the search index only. Search returns nothing until populateFtsMovies
                // fills the index again, and movies itself is untouched.
                final SupportSQLiteStatement stmt = clearFtsMoviesStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearFtsMoviesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getLatestMovies(final int limit, final Continuation<? super List<MovieEntity>> $completion) {
        // Same query as getRecentlyAddedMoviesList: newest addedDate first, compared as a number,
        // capped at limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY CAST(addedDate AS INTEGER) DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<MovieEntity>>() {
            @Override
            public List<MovieEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMovieEntity(_cursor));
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
    public Object getRecentlyAddedMoviesList(final int limit, final Continuation<? super List<MovieEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY CAST(addedDate AS INTEGER) DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<MovieEntity>>() {
            @Override
            public List<MovieEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMovieEntity(_cursor));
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
    public Object getTopRatedMoviesList(final int limit, final Continuation<? super List<MovieEntity>> $completion) {
        // Same filter and sort as the paged getTopRatedMovies, but capped by the caller's limit
        // rather than 200 and returned as one list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE rating != '' ORDER BY CAST(rating AS REAL) DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<MovieEntity>>() {
            @Override
            public List<MovieEntity> call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMovieEntity(_cursor));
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
    public Object populateFtsMovies(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The copy is a single INSERT … SELECT inside a transaction, so a failure leaves
                // movies_fts as it was before the call, with no partial copy.
                final SupportSQLiteStatement stmt = populateFtsMoviesStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    populateFtsMoviesStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    /**
     * Column indices are found by name for each row, so a join that selects movies.* reads the
     * same way. A column missing from the cursor makes getColumnIndexOrThrow throw
     * IllegalArgumentException, and no column is checked for NULL before getString.
     */
    private static MovieEntity readMovieEntity(final Cursor _cursor) {
        final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final String _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
        final String _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpAddedDate = _cursor.getString(_cursorIndexOfAddedDate);
        final String _tmpRating = _cursor.getString(_cursorIndexOfRating);
        return new MovieEntity(_tmpStreamId, _tmpName, _tmpStreamIcon, _tmpCategoryId, _tmpAddedDate, _tmpRating);
    }
}
