/*
 * Acts as a no-argument callback that starts a one-off TV catalog sync through WorkManager.
 * Progress of that request goes to TvChannelLaunchObserver, which receives the helper, tag,
 * launcher and all four shared states. It only acts while loadingState is true, so callers set
 * that flag before invoking. If enqueueing or observing throws, it clears the flag and shows an
 * error toast.
 */
package solvotor.pro.activity.ui.components

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.work.TvCatalogSyncWorker

import unnamed.TvChannelLaunchObserver

// Dispara a sincronização única do catálogo de TV e observa o resultado
internal class ContextualTvProviderSync(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val loadingState: MutableState<Boolean>,
    private val helper: SPHelper,
    private val syncTag: String,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val pendingState: MutableState<Boolean>,
    private val pickerState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Implementing Function0 lets an instance be passed wherever a () -> Unit callback is
     * expected.
     */
    override fun invoke() {
        // Without a pending load request, nothing is enqueued.
        if (!loadingState.value) return

        try {
            // Dispara o Worker de sincronização de TV
            val request = OneTimeWorkRequest.Builder(TvCatalogSyncWorker::class.java).build()
            WorkManager.getInstance(context).run {
                // REPLACE under a fixed unique name cancels a still-pending sync of the same name,
                // so repeated calls leave one active sync.
                enqueueUniqueWork("tvCatalogSyncOneTime", ExistingWorkPolicy.REPLACE, request)
                // Observation is bound to lifecycleOwner, so updates stop when it is destroyed.
                // Observing by request.id follows only this request, not a replaced one.
                getWorkInfoByIdLiveData(request.id).observe(lifecycleOwner, TvChannelLaunchObserver(helper, syncTag, launcher, context, pendingState, pickerState, resultState, loadingState))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Resetting the flag takes the UI out of loading, and the guard rejects later calls
            // until the flag is set again.
            loadingState.value = false
            Toasty.show(context, "Erro na sincronização de canais")
        }
    }
}
