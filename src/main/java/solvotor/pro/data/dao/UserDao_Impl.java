/*
 * Implements the user DAO over two tables. The suspending methods read and write users rows
 * through CoroutinesRoom.execute, while getAll and saveUsers run blocking on the caller's thread
 * against app_users. Inserts and updates bind a UserEntity through adapters compiled once in the
 * constructor, and deletes bind an id into a shared statement. Each write opens its own
 * transaction and ends it in a finally, so a failure rolls back. Reads acquire a pooled query, map
 * cursor rows by column name, and release both the cursor and the query when done.
 */
package solvotor.pro.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import solvotor.pro.data.entity.UserEntity;
import solvotor.pro.data.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDao_Impl implements UserDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteUser;
   private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

   public UserDao_Impl(@NonNull RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfUserEntity = new UserInsertionAdapter(database);
      this.__updateAdapterOfUserEntity = new UserUpdateAdapter(database);
      // Built once and shared by every call. Each use must acquire a statement and release it so
      // the next call gets the compiled one back.
      this.__preparedStmtOfDeleteUser = new UserDeleteStatement(database);
   }

   // Accessors used by the query callables below.
   public static RoomDatabase getDatabase(UserDao_Impl impl) {
      return impl.__db;
   }

   public static EntityInsertionAdapter getInsertionAdapterOfUserEntity(UserDao_Impl impl) {
      return impl.__insertionAdapterOfUserEntity;
   }

   public static SharedSQLiteStatement getPreparedStmtOfDeleteUser(UserDao_Impl impl) {
      return impl.__preparedStmtOfDeleteUser;
   }

   public static EntityDeletionOrUpdateAdapter getUpdateAdapterOfUserEntity(UserDao_Impl impl) {
      return impl.__updateAdapterOfUserEntity;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      // Empty because every column maps directly to an int or a String.
      return Collections.emptyList();
   }

   @Override
   public Object deleteUser(final int userId, Continuation<? super Unit> continuation) {
      // Runs as a write transaction. The statement is released in the outer finally, after
      // endTransaction, so it returns to the shared slot even when the delete throws. A userId
      // with no row deletes nothing.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement statement = UserDao_Impl.getPreparedStmtOfDeleteUser(UserDao_Impl.this).acquire();
            statement.bindLong(1, userId);

            try {
               UserDao_Impl.getDatabase(UserDao_Impl.this).beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  // Reached only if the delete succeeded; otherwise endTransaction rolls it back.
                  UserDao_Impl.getDatabase(UserDao_Impl.this).setTransactionSuccessful();
               } finally {
                  UserDao_Impl.getDatabase(UserDao_Impl.this).endTransaction();
               }
            } finally {
               UserDao_Impl.getPreparedStmtOfDeleteUser(UserDao_Impl.this).release(statement);
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }

   @Override
   public Object getAllUsers(Continuation<? super List<UserEntity>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users", 0);
      // No transaction is opened for this read. The CancellationSignal lets a cancelled coroutine
      // stop the query, and the query is released in the finally once it has been read.
      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<UserEntity>>() {
         @Override
         public List<UserEntity> call() {
            Cursor cursor = DBUtil.query(UserDao_Impl.getDatabase(UserDao_Impl.this), query, false, null);
            try {
               // Column positions are resolved once by name. A missing column throws rather than
               // mapping the wrong field.
               int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
               int anyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anyName");
               int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
               int userPassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userPass");
               int userUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUrl");
               int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
               List<UserEntity> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  int userId = cursor.getInt(userIdIndex);
                  // Each nullable text column becomes null when the stored value is NULL.
                  String anyName = cursor.isNull(anyNameIndex) ? null : cursor.getString(anyNameIndex);
                  String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                  String userPass = cursor.isNull(userPassIndex) ? null : cursor.getString(userPassIndex);
                  String userUrl = cursor.isNull(userUrlIndex) ? null : cursor.getString(userUrlIndex);
                  String userType = cursor.isNull(userTypeIndex) ? null : cursor.getString(userTypeIndex);
                  result.add(new UserEntity(userId, anyName, userName, userPass, userUrl, userType));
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
   public Object getUserById(final int userId, Continuation<? super UserEntity> continuation) {
      // LIMIT 1 together with moveToFirst means at most one row is mapped. If no row matches
      // userId, the callable returns null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE userId = ? LIMIT 1", 1);
      // Bound before execution, so the callable runs with the argument already set.
      query.bindLong(1, userId);
      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<UserEntity>() {
         @Override
         public UserEntity call() {
            Cursor cursor = DBUtil.query(UserDao_Impl.getDatabase(UserDao_Impl.this), query, false, null);
            try {
               int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
               int anyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anyName");
               int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
               int userPassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userPass");
               int userUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUrl");
               int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
               UserEntity result = null;
               if (cursor.moveToFirst()) {
                  int id = cursor.getInt(userIdIndex);
                  String anyName = cursor.isNull(anyNameIndex) ? null : cursor.getString(anyNameIndex);
                  String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                  String userPass = cursor.isNull(userPassIndex) ? null : cursor.getString(userPassIndex);
                  String userUrl = cursor.isNull(userUrlIndex) ? null : cursor.getString(userUrlIndex);
                  String userType = cursor.isNull(userTypeIndex) ? null : cursor.getString(userTypeIndex);
                  result = new UserEntity(id, anyName, userName, userPass, userUrl, userType);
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
   public Object insertUser(final UserEntity user, Continuation<? super Long> continuation) {
      // Resolves to the row id from executeInsert, which SQLite reports as -1 when no row was
      // inserted.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            UserDao_Impl.getDatabase(UserDao_Impl.this).beginTransaction();

            long rowId;
            try {
               EntityInsertionAdapter adapter = UserDao_Impl.getInsertionAdapterOfUserEntity(UserDao_Impl.this);
               // The statement is acquired and bound directly, rather than through insert, so the
               // row id can be captured. It is released in its own finally before the transaction
               // ends.
               SupportSQLiteStatement statement = adapter.acquire();
               try {
                  ((UserInsertionAdapter) adapter).bind(statement, user);
                  // executeInsert returns the new row's id, which is handed back to the caller
                  // after the transaction commits.
                  rowId = statement.executeInsert();
               } finally {
                  adapter.release(statement);
               }
               // Reached only when the insert succeeded. Otherwise endTransaction rolls back and
               // the exception propagates instead of a row id.
               UserDao_Impl.getDatabase(UserDao_Impl.this).setTransactionSuccessful();
            } finally {
               UserDao_Impl.getDatabase(UserDao_Impl.this).endTransaction();
            }

            return rowId;
         }
      }, continuation);
   }

   @Override
   public Object updateUser(final UserEntity user, Continuation<? super Unit> continuation) {
      // Rewrites the row whose userId matches the given user; with no match nothing changes. OR
      // ABORT in the adapter's SQL makes a constraint conflict throw, which rolls this transaction
      // back.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            UserDao_Impl.getDatabase(UserDao_Impl.this).beginTransaction();

            try {
               EntityDeletionOrUpdateAdapter adapter = UserDao_Impl.getUpdateAdapterOfUserEntity(UserDao_Impl.this);
               // Acquired and released around a single bind and execute, following the
               // shared-statement contract.
               SupportSQLiteStatement statement = adapter.acquire();
               try {
                  ((UserUpdateAdapter) adapter).bind(statement, user);
                  statement.executeUpdateDelete();
               } finally {
                  adapter.release(statement);
               }
               UserDao_Impl.getDatabase(UserDao_Impl.this).setTransactionSuccessful();
            } finally {
               UserDao_Impl.getDatabase(UserDao_Impl.this).endTransaction();
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }

   @Override
   public List<UserModel> getAll() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_users", 0);
      // Guards against calling this blocking read from a coroutine that inherited a suspending
      // Room transaction while running outside that transaction.
      __db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(__db, query, false, null);
      try {
         // Reads a different table, app_users, and maps each row by column name into a UserModel.
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
         int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
         // Sized to the row count; an empty table gives an empty list.
         List<UserModel> users = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            users.add(new UserModel(cursor.getString(nameIndex), cursor.getString(roleIndex),
                    cursor.getString(passwordIndex)));
         }
         return users;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Inserts every given user in one transaction, compiling the statement once and rebinding it
    * for each user so each bind overwrites the previous values. OR ABORT makes a constraint
    * conflict throw. setTransactionSuccessful is then skipped, so endTransaction rolls back every
    * user inserted earlier in the same call. With no users, the transaction commits without
    * changes.
    */
   @Override
   public void saveUsers(final UserModel... users) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         SupportSQLiteStatement statement = __db.getOpenHelper().getWritableDatabase()
                 .compileStatement("INSERT OR ABORT INTO `app_users` (`name`,`role`,`password`) VALUES (?,?,?)");
         try {
            for (UserModel user : users) {
               statement.bindString(1, user.getName());
               statement.bindString(2, user.getRole());
               statement.bindString(3, user.getPassword());
               statement.executeInsert();
            }
         } finally {
            // A failure while closing is swallowed, so it cannot replace an insert exception
            // already propagating or stop the commit that follows.
            try {
               statement.close();
            } catch (Exception ignored) {
            }
         }
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }
}
