package solvotor.pro.data.repository

/**
 * Sanitizes user input for search queries
 */
object SearchSanitizer {
    fun sanitize(query: String): String {
        if (query.isBlank()) return ""

        // Letters and digits of any script stay ("café", "ação"); punctuation and FTS syntax part
        // words, as the full-text index splits names there ("Jerry's" is "jerry" and "s").
        val cleanQuery = query
            .replace(Regex("[^\\p{L}\\p{N}\\s]"), " ")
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
