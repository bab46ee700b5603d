/*
 * Implements the single-stream DAO on a Room database. Each suspending method wraps its SQL in a
 * Callable that is handed to CoroutinesRoom.execute, which resumes the continuation with the
 * result. The delete and insert paths reuse statements compiled once in the constructor and run
 * them inside an explicit transaction. The read path acquires a pooled query per call and maps
 * each cursor row to an entity. The database and both shared statements are held for the DAO's
 * lifetime.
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

import solvotor.pro.data.entity.SingleStreamEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SingleStreamDao_Impl implements SingleStreamDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<SingleStreamEntity> __insertionAdapterOfSingleStreamEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteSingleStream;

   public SingleStreamDao_Impl(@NonNull RoomDatabase database) {
      this.__db = database;
      // The insert adapter and delete statement are built once per DAO. Each call acquires their
      // compiled statement and must release it afterwards so the next call can reuse it.
      this.__insertionAdapterOfSingleStreamEntity = new SingleStreamInsertionAdapter(database);
      this.__preparedStmtOfDeleteSingleStream = new SingleStreamDeletePreparedStatement(database);
   }

   // Accessors used by the query callables below.
   public static RoomDatabase getDatabase(SingleStreamDao_Impl impl) {
      return impl.__db;
   }

   public static EntityInsertionAdapter getInsertionAdapterOfSingleStreamEntity(SingleStreamDao_Impl impl) {
      return impl.__insertionAdapterOfSingleStreamEntity;
   }

   public static SharedSQLiteStatement getPreparedStmtOfDeleteSingleStream(SingleStreamDao_Impl impl) {
      return impl.__preparedStmtOfDeleteSingleStream;
   }

   /**
    * No type converters are needed because every column maps directly to an int or a String.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteSingleStream(final int id, Continuation<? super Unit> continuation) {
      // The true flag runs this as a write. The statement is acquired before the transaction
      // begins and released in the outer finally, after endTransaction, so it goes back to the
      // shared slot even if the delete throws. An id with no row deletes nothing and still returns
      // Unit.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement statement = SingleStreamDao_Impl.getPreparedStmtOfDeleteSingleStream(SingleStreamDao_Impl.this).acquire();
            statement.bindLong(1, id);

            try {
               SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this).beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  // Reached only if the delete did not throw; otherwise endTransaction rolls the
                  // change back.
                  SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this).setTransactionSuccessful();
               } finally {
                  SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this).endTransaction();
               }
            } finally {
               SingleStreamDao_Impl.getPreparedStmtOfDeleteSingleStream(SingleStreamDao_Impl.this).release(statement);
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }

   @Override
   public Object getAllSingleStreams(Continuation<? super List<SingleStreamEntity>> continuation) {
      // The query comes from Room's pool here and is released in the callable's finally once the
      // rows are read.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM single_streams", 0);
      // False means no transaction is opened for this read, and the CancellationSignal lets a
      // cancelled coroutine stop the running query.
      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<SingleStreamEntity>>() {
         @Override
         public List<SingleStreamEntity> call() {
            Cursor cursor = DBUtil.query(SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this), query, false, null);
            try {
               // Column positions are looked up once by name before the loop. A missing column
               // throws instead of reading the wrong field.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int anyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anyName");
               int singleUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleUrl");
               // The list is sized to the row count, so an empty table yields an empty list rather
               // than null.
               List<SingleStreamEntity> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  int id = cursor.getInt(idIndex);
                  // NULL columns become null fields, not empty strings.
                  String anyName = cursor.isNull(anyNameIndex) ? null : cursor.getString(anyNameIndex);
                  String singleUrl = cursor.isNull(singleUrlIndex) ? null : cursor.getString(singleUrlIndex);
                  result.add(new SingleStreamEntity(id, anyName, singleUrl));
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object insertSingleStream(final SingleStreamEntity entity, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The adapter's insert runs inside this transaction. If it throws, endTransaction runs
            // without setTransactionSuccessful and rolls the insert back.
            SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this).beginTransaction();

            try {
               SingleStreamDao_Impl.getInsertionAdapterOfSingleStreamEntity(SingleStreamDao_Impl.this).insert(entity);
               SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this).setTransactionSuccessful();
            } finally {
               SingleStreamDao_Impl.getDatabase(SingleStreamDao_Impl.this).endTransaction();
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }
}
