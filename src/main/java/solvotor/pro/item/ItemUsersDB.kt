/*
 * Holds one saved login as a serializable record. Its arguments are renamed on the way in:
 * username becomes useName, password becomes userPass, serverurl becomes userURL and logintype
 * becomes userType.
 */
package solvotor.pro.item

import java.io.Serializable

class ItemUsersDB(id: String, anyname: String, username: String, password: String, serverurl: String, logintype: String) : Serializable {
    val id: String = id
    val anyName: String = anyname
    val useName: String = username
    val userPass: String = password
    val userURL: String = serverurl
    val userType: String = logintype
}
