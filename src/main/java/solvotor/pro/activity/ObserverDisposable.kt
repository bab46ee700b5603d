package solvotor.pro.activity

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

import unnamed.ResumeCounterObserver

class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: ResumeCounterObserver
) : DisposableEffectResult {
    /**
     * Called when the effect leaves composition or restarts; detaches the observer from the owner's lifecycle.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
