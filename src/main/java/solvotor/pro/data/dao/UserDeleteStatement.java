/*
 * Supplies the shared statement that deletes one users row; its placeholder is bound to the userId
 * on each call.
 */
package solvotor.pro.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserDeleteStatement extends SharedSQLiteStatement {
   UserDeleteStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM users WHERE userId = ?";
   }
}
