/*
 * Stores the new query text and clears the error state; both branches do the same, so mode has no
 * effect.
 */
package unnamed

import androidx.compose.runtime.MutableState

class QueryTextUpdater(
    val queryState: MutableState<String>,
    val errorState: MutableState<String?>,
    val mode: Int,
) : (String) -> Unit {
    override fun invoke(newQuery: String) {
        when (mode) {
            0 -> {
                queryState.value = newQuery
                errorState.value = null
            }
            else -> {
                queryState.value = newQuery
                errorState.value = null
            }
        }
    }
}
