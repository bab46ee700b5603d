/*
 * Room DAO for two user tables: users, read newest created_at first and changed through insert,
 * update and delete by id, and app_users, read and written as UserModel through non-suspend calls.
 */
package solvotor.pro.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import solvotor.pro.data.entity.UserEntity
import solvotor.pro.data.model.UserModel

@Dao
interface UserDao {
    @Query("SELECT * FROM users ORDER BY created_at DESC")
    suspend fun getAllUsers(): List<UserEntity>

    @Query("SELECT * FROM users WHERE id = :id")
    suspend fun getUserById(id: Int): UserEntity?

    @Update
    suspend fun updateUser(user: UserEntity)

    /**
     * Returns the rowid SQLite assigns. With REPLACE, a primary-key clash deletes the old row
     * before the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity): Long

    @Query("DELETE FROM users WHERE id = :id")
    suspend fun deleteUser(id: Int)

    /**
     * Blocking read of every app user, for the seeding thread of DatabaseModule.
     */
    @Query("SELECT * FROM app_users")
    fun getAll(): List<UserModel>?

    @Insert
    fun saveUsers(vararg users: UserModel)
}
