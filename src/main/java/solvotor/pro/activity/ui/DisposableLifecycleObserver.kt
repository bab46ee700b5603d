/*
 * Ties removal of a lifecycle observer to a Compose effect's disposal, so the observer is
 * unregistered when the effect ends.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.LifecycleObserverBinding

class DisposableLifecycleObserver(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleObserverBinding) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
