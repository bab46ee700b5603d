package unnamed

import kotlin.jvm.internal.Ref

// Subtracts each delta from the shared value and reports the new total.
class FloatRefDeltaCallback(
    val accumulated: Ref.FloatRef,
    val onUpdate: (Float) -> Unit,
    val mode: Int
) : (Float) -> Unit {

    /**
     * Both modes subtract; for example, value 10 and delta 3 report 7.
     */
    override fun invoke(delta: Float) {
        when (mode) {
            0 -> {
                accumulated.element -= delta
                onUpdate.invoke(accumulated.element)
            }
            else -> {
                accumulated.element -= delta
                onUpdate.invoke(accumulated.element)
            }
        }
    }
}
