/*
 * Decides whether an expiry value falls within the next three days, and only when alerts are on.
 * The value may be a Unix timestamp in seconds or milliseconds, or a date in one of several
 * layouts. Sentinel values and any parse failure yield false.
 */
package solvotor.pro.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    @JvmStatic
    fun isExpiringSoon(expiry: String, alert: Boolean): Boolean {
        if (!alert) return false
        val clean = expiry.trim()
        // Empty, "0", "null" and the unlimited markers count as never expiring.
        if (clean.isEmpty() || clean == "0" || clean.equals("null", true) || 
            clean.equals("unlimited", true) || clean.equals("ilimitado", true)) return false
        
        return try {
            var timestamp = 0L
            // Verifica se é apenas números (Unix Timestamp)
            if (clean.matches(Regex("\\d+"))) {
                val ts = clean.toLong()
                // Ten or fewer digits are read as seconds: 1700000000 becomes 1700000000000 ms.
                timestamp = if (clean.length <= 10) ts * 1000 else ts
            } else {
                // Tenta vários formatos de data
                val formats = arrayOf("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                var parsed = false
                // Patterns with a time come first because parse accepts trailing text, so an
                // earlier dd/MM/yyyy would drop the time. Dates use the device's default time
                // zone.
                for (fmt in formats) {
                    try {
                        val sdf = SimpleDateFormat(fmt, Locale.US)
                        sdf.parse(clean)?.let {
                            timestamp = it.time
                            parsed = true
                        }
                        if (parsed) break
                    } catch (e: Exception) {
                        // Se o parse falhar, continua
                    }
                }
                if (!parsed) return false
            }
            
            val diff = timestamp - System.currentTimeMillis()
            val daysLeft = diff.toDouble() / (1000 * 60 * 60 * 24)
            // 36 hours left gives 1.5 days, which is true; a past date gives a negative value,
            // which is false; exactly 3.0 days is still true.
            daysLeft <= 3 && daysLeft > 0
        } catch (e: Exception) {
            false
        }
    }
}
