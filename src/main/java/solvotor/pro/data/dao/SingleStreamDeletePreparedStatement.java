/*
 * Supplies the shared delete statement for the single-stream DAO; its one placeholder is bound to
 * the stream id before each run.
 */
package solvotor.pro.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SingleStreamDeletePreparedStatement extends SharedSQLiteStatement {
   SingleStreamDeletePreparedStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM single_streams WHERE id = ?";
   }
}
