/*
 * Builds a DisposableEffect body that adds a ResumeCounterObserver to the owner's lifecycle and
 * removes it again on dispose. The three branches differ only in the first argument given to
 * ResumeCounterObserver. That argument equals mode for 0 and 1, and every other mode value maps to
 * 2.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    val owner: LifecycleOwner,
    val state: MutableState<Boolean>,
    val mode: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return when (mode) {
            0 -> {
                val observer = ResumeCounterObserver(0, state)
                owner.lifecycle.addObserver(observer)
                // Removing the same instance that was added keeps repeated effect runs from
                // stacking observers on the lifecycle.
                effectScope.onDispose { owner.lifecycle.removeObserver(observer) }
            }

            1 -> {
                val observer = ResumeCounterObserver(1, state)
                owner.lifecycle.addObserver(observer)
                effectScope.onDispose { owner.lifecycle.removeObserver(observer) }
            }

            else -> {
                val observer = ResumeCounterObserver(2, state)
                owner.lifecycle.addObserver(observer)
                effectScope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
        }
    }
}
