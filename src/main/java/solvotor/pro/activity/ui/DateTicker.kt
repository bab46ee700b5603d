/*
 * Loops until its coroutine is cancelled, formatting today's date in the default locale and
 * publishing it on Main through DateStateSetter.
 */
package solvotor.pro.activity.ui

import kotlinx.coroutines.delay

class DateTicker(
    private val dateState: androidx.compose.runtime.MutableState<String>
) {
    // Refreshes the displayed date once a minute
    suspend operator fun invoke() {
        while (true) {
            // The formatter is rebuilt on every pass, so a locale change shows up on the next
            // tick.
            val sdf = java.text.SimpleDateFormat("EEE, d MMM yyyy", java.util.Locale.getDefault())
            val dateString = sdf.format(java.util.Date())
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                DateStateSetter(dateString, dateState).invoke()
            }
            delay(60_000)
        }
    }
}
