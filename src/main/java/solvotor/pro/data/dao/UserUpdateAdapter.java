/*
 * Binds a UserEntity to the update statement the user DAO runs, which rewrites every column of the
 * row that has the same userId.
 */
package solvotor.pro.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import solvotor.pro.data.entity.UserEntity;

class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
   UserUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // There are seven placeholders: six for the SET list and a seventh for the WHERE clause, so
      // the row is found by the entity's own userId.
      return "UPDATE OR ABORT `users` SET `userId` = ?,`anyName` = ?,`userName` = ?,`userPass` = ?,`userUrl` = ?,`userType` = ? WHERE `userId` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, UserEntity o) {
      UserEntity entity = (UserEntity) o;
      // Position 1 rewrites userId with the same value used to find the row, so the key stays
      // unchanged.
      statement.bindLong(1, entity.getUserId());
      if (entity.getAnyName() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getAnyName());
      }

      if (entity.getUserName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getUserName());
      }

      if (entity.getUserPass() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getUserPass());
      }

      if (entity.getUserUrl() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.getUserUrl());
      }

      if (entity.getUserType() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getUserType());
      }

      // Binds the WHERE key last. For a user with userId 5, positions 1 and 7 both get 5.
      statement.bindLong(7, entity.getUserId());
   }
}
