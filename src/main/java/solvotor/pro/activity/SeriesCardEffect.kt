/*
 * Suspending effect that passes the stored value to the callback only when enabled is true, and
 * otherwise does nothing.
 */
package solvotor.pro.activity

import kotlinx.coroutines.CoroutineScope

internal class SeriesCardEffect(
    private val enabled: Boolean,
    private val onResult: (Boolean) -> Unit,
    private val value: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (enabled) {
            onResult(value)
        }
    }
}
