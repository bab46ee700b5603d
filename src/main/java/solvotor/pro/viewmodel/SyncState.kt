/*
 * Immutable snapshot of sync progress, status text, step and completion.
 */
package solvotor.pro.viewmodel

data class SyncState(
    val progress: Float = 0f,
    val statusText: String = "Conectando ao servidor...",
    val currentStep: Int = 0,
    val isCompleted: Boolean = false
)
