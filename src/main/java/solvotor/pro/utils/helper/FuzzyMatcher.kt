package solvotor.pro.utils.helper

import java.util.Locale

/**
 * Fuzzy matching helper for content title comparisons.
 *
 * Provides Levenshtein distance-based similarity scoring to match
 * content titles that may have different formatting but represent
 * the same content.
 */
object FuzzyMatcher {

    /**
     * Patterns for normalizing titles before comparison.
     */
    private object Patterns {
        // Common quality/format terms to remove
        val qualityTerms = Regex(
            """\b(1080p|720p|2160p|4k|dual|audio|dublado|legendado|h264|x264|x265|hevc|bluray|webrip|web-dl|rip|hd|sd|fhd|uhd|download)\b"""
        )

        // Punctuation and special characters
        val punctuation = Regex("""[.\-_+\[\]()]""")

        // Multiple spaces
        val multipleSpaces = Regex("""\s+""")

        // Article at the beginning
        val leadingArticle = Regex("""^(the|o|a|os|as|um|uma|uns|umas)\s+""")
    }

    /**
     * Calculate similarity score between two titles.
     *
     * Uses normalized Levenshtein distance with preprocessing:
     * - Lowercase
     * - Remove quality/format terms
     * - Remove punctuation
     * - Collapse whitespace
     *
     * @param title1 First title to compare
     * @param title2 Second title to compare
     * @return Similarity score between 0.0 (completely different) and 1.0 (identical)
     */
    fun similarity(title1: String, title2: String): Double {
        // Both sides are normalized first, so case, spacing, punctuation and quality tags never
        // lower the score.
        val normalized1 = normalizeTitle(title1)
        val normalized2 = normalizeTitle(title2)

        // Quick exact match after normalization
        if (normalized1 == normalized2) return 1.0

        // Empty strings edge case
        if (normalized1.isEmpty() || normalized2.isEmpty()) return 0.0

        // Check if one fully contains the other
        if (normalized1.contains(normalized2) || normalized2.contains(normalized1)) {
            // Still calculate actual similarity but weight it higher
            val containsScore = minOf(normalized1.length, normalized2.length).toDouble() /
                    maxOf(normalized1.length, normalized2.length)
            // Containment is floored at 0.85 however short the inner title is: "matrix" inside
            // "matrix reloaded" gives 6/15 = 0.4, raised to 0.85. The empty check above must come
            // first, because every string contains "".
            return maxOf(0.85, containsScore)
        }

        // Calculate Levenshtein distance
        val distance = levenshteinDistance(normalized1, normalized2)
        // Both strings are non-empty here, so maxLength is at least 1, and distance never exceeds
        // it, which keeps the result in 0..1.
        val maxLength = maxOf(normalized1.length, normalized2.length)

        // Convert distance to similarity (0..1 range)
        return 1.0 - (distance.toDouble() / maxLength)
    }

    /**
     * Normalize a title for comparison by removing noise.
     */
    @Suppress("SpellCheckingInspection")
    fun normalizeTitle(title: String): String {
        // Order matters. Lowercasing comes first because the patterns only list lowercase words.
        // Quality terms go before punctuation so "web-dl" still matches as one word. Articles are
        // stripped after trimming so the ^ anchor sees the first real word.
        return title
            // Lowercase
            .lowercase(Locale.getDefault())
            // Remove quality/format terms
            .replace(Patterns.qualityTerms, "")
            // Remove punctuation
            .replace(Patterns.punctuation, " ")
            // Collapse multiple spaces
            .replace(Patterns.multipleSpaces, " ")
            // Trim
            .trim()
            // Remove leading articles
            .replace(Patterns.leadingArticle, "")
            .trim()
    }

    /**
     * Calculate Levenshtein (edit) distance between two strings.
     *
     * This is the minimum number of single-character edits (insertions,
     * deletions, substitutions) required to change one string into another.
     *
     * Uses dynamic programming with two rows.
     */
    @Suppress("SpellCheckingInspection")
    private fun levenshteinDistance(s1: String, s2: String): Int {
        val m = s1.length
        val n = s2.length

        // Two-row optimization
        var prev = IntArray(n + 1) { it }
        var curr = IntArray(n + 1)

        // With an empty s1 the loop never runs and prev still holds 0..n, so the result is n.
        for (i in 1..m) {
            curr[0] = i
            for (j in 1..n) {
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                curr[j] = minOf(
                    curr[j - 1] + 1,        // insertion
                    prev[j] + 1,            // deletion
                    prev[j - 1] + cost      // substitution
                )
            }
            // Swap rows
            val temp = prev
            prev = curr
            curr = temp
        }

        // After the last swap, prev holds the final row, so prev[n] is the full distance.
        return prev[n]
    }
}
