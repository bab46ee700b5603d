/*
 * Writes an already formatted date string into the shared Compose state.
 */
package solvotor.pro.activity.ui

class DateStateSetter(
    private val date: String,
    private val dateState: androidx.compose.runtime.MutableState<String>
) {
    fun invoke() {
        dateState.value = date
    }
}
