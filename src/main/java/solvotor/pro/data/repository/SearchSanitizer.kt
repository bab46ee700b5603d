package solvotor.pro.data.repository

/**
 * Sanitizes user input for search queries
 */
object SearchSanitizer {
    fun sanitize(query: String): String {
        if (query.isBlank()) return ""

        // Non-ASCII letters are removed too, so "café" becomes "caf".
        val cleanQuery = query
            .replace(Regex("[^a-zA-Z0-9\\s]"), "")
            .trim()

        val tokens = cleanQuery.split(Regex("\\s+"))
            .filter { it.isNotBlank() }

        return if (tokens.isEmpty()) {
            ""
        } else {
            // Each token becomes a prefix match: "star  wars!" yields "star* wars*".
            tokens.joinToString(" ") { "$it*" }
        }
    }
}
