package solvotor.pro.data.model

import androidx.room.ColumnInfo

/**
 * Partial users row written by UserDao.saveUsers: the name, the role stored as the user type, and
 * the password.
 */
data class UserModel(
    @ColumnInfo(name = "userName") val name: String,
    @ColumnInfo(name = "userType") val role: String,
    @ColumnInfo(name = "userPass") val password: String
)
