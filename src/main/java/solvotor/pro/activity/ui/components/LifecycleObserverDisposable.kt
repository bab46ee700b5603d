/*
 * Removes the observer from the owner's lifecycle when the enclosing DisposableEffect leaves
 * composition or restarts.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.ResumeCounterObserver

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: ResumeCounterObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
