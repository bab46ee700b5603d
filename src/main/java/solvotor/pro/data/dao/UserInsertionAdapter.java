/*
 * Binds a UserEntity's six fields to the insert statement that the user DAO acquires, binds and
 * executes to obtain the new row id.
 */
package solvotor.pro.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import solvotor.pro.data.entity.UserEntity;

class UserInsertionAdapter extends EntityInsertionAdapter<UserEntity> {
   UserInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif stores a userId of 0 as NULL, so a user with id 0 is not inserted with 0 as its
      // key. OR REPLACE lets a row with a clashing key overwrite the existing one.
      return "INSERT OR REPLACE INTO `users` (`userId`,`anyName`,`userName`,`userPass`,`userUrl`,`userType`) VALUES (nullif(?, 0),?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, UserEntity o) {
      UserEntity entity = (UserEntity) o;
      statement.bindLong(1, entity.getUserId());
      // Each nullable text field is bound as NULL or as its string, following the column order
      // across placeholders 2 through 6.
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

   }
}
