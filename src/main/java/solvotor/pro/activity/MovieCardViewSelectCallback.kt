/*
 * Forwards the selection flag to onSync only when card selection is enabled.
 */
package solvotor.pro.activity

suspend fun movieCardViewSelectCallback(
        movieCardViewSelectEnabled: Boolean,
        onSync: (Boolean) -> Unit,
        onSelectedChange: Boolean
) {
    if (movieCardViewSelectEnabled) {
        onSync(onSelectedChange)
    }
}
