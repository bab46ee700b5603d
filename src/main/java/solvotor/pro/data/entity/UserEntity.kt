/*
 * Room row storing a user's name, credentials, URL and type, all nullable.
 */
package solvotor.pro.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
            data class UserEntity(
                @PrimaryKey val userId: Int = 0,
                val anyName: String?,
                val userName: String?,
                val userPass: String?,
                val userUrl: String?,
                val userType: String?
            )
