package solvotor.pro.data.model

import androidx.room.Entity

/**
 * An app user (name, role, password) of the table `app_users`, written by UserDao.saveUsers;
 * apart from the IPTV accounts of `users`, which the users list shows.
 */
@Entity(tableName = "app_users", primaryKeys = ["name"])
data class UserModel(
    val name: String,
    val role: String,
    val password: String
)
