/*
 * Declares the DeviceUtils singleton, which holds no members.
 */
package solvotor.pro.utils

object DeviceUtils {

}
