/*
 * Binds a stream entity to the insert statement that the single-stream DAO reuses for every
 * insert.
 */
package solvotor.pro.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import solvotor.pro.data.entity.SingleStreamEntity;

class SingleStreamInsertionAdapter extends EntityInsertionAdapter<SingleStreamEntity> {
   SingleStreamInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL, so an entity with id 0 is not stored with 0 as its id.
      // OR REPLACE makes a row whose key clashes overwrite the existing one.
      return "INSERT OR REPLACE INTO `single_streams` (`id`,`anyName`,`singleUrl`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, SingleStreamEntity o) {
      SingleStreamEntity entity = (SingleStreamEntity) o;
      statement.bindLong(1, entity.getId());
      // Null fields are bound explicitly as SQL NULL, one placeholder per column in the order of
      // the column list.
      if (entity.getAnyName() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getAnyName());
      }

      if (entity.getSingleUrl() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getSingleUrl());
      }

   }
}
