/*
 * Suspend callback that ends the activity's loading state, shows an error toast of a string
 * resource plus the current config name, then applies that name with the stored url and name.
 */
package solvotor.pro.activity

import solvotor.pro.essenciais.material.Toasty

import kotlinx.coroutines.CoroutineScope

internal class FetchOvpnFromUrlAction(
    private val activity: OpenVPNActivity,
    private val url: String,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setLoading(false)
        val configNameState = activity.configNameState
        Toasty.showError(
            activity,
            activity.getString(2131951863) + configNameState.value
        )
        activity.applyConfig(configNameState.value, url, name)
    }
}
