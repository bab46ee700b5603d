/*
 * Replaces credentials in URLs with asterisks before logging. maskUrlCredentials applies three
 * regex passes in turn and returns the result.
 */
package solvotor.pro.utils.security

object LogMasker {
    fun maskForLog(input: String) {
        if (input.isEmpty() || input.length <= 4) return
        input.take(2)
        input.takeLast(2)
    }

    /**
     * Null or empty input returns "", and a regex failure returns "URL_MASK_ERROR" instead of the
     * raw URL.
     */
    fun maskUrlCredentials(urlString: String?): String {
        if (urlString.isNullOrEmpty()) return ""
        try {
            var masked = urlString.replace(Regex("(https?://)([^:@/]+):([^:@/]+)@")) { "${it.groupValues[1]}********:********@" }
            masked = masked.replace(Regex("/(live|series|movie|episodes)/([^/]+)/([^/]+)/")) { "/${it.groupValues[1]}/********/********/" }
            masked = masked.replace(Regex("(?i)(\\b(?:username|password|user|pass|token|password_hash|auth)=)([^&\\s]+)")) { "${it.groupValues[1]}********" }

            return masked
        } catch (e: Exception) {
            return "URL_MASK_ERROR"
        }
    }
}
