/*
 * Opens the app's shared preferences encrypted under an AES-256-GCM master key. If that fails, it
 * returns a plain private preferences file.
 */
package solvotor.pro.utils.encrypter

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecurityManager {
    // Falls back to plain preferences when the encrypted store cannot be opened
    @JvmStatic
    @Synchronized
    fun getEncryptedPreferences(context: Context): SharedPreferences {
        return try {
            // AES256_SIV encrypts key names deterministically, so each name can be looked up
            // again; values use AES256_GCM.
            EncryptedSharedPreferences.create(
                context, "encrypted_db_prefs",
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Throwable) {
            // The fallback file has a different name, so data saved in the encrypted store is not
            // visible here.
            context.getSharedPreferences("encrypted_db_prefs_fallback", Context.MODE_PRIVATE)
        }
    }
}
