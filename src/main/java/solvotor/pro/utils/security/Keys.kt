/*
 * Exposes two keys as strings, taken from native code that loads on first use.
 */
package solvotor.pro.utils.security

import kotlin.jvm.JvmStatic

object Keys {
    init {
        System.loadLibrary("solvotor_pro_native")
    }

    @JvmStatic
    external fun getEncKey(): String

    @JvmStatic
    external fun getJwtSecret(): String
}
