/*
 * Asks OneSignal for notification permission, stores the result in a Compose state holder and
 * shows a toast for the result. If the request throws, only the stack trace is printed, so the
 * state keeps its old value and no toast appears.
 */
package solvotor.pro.activity

import android.content.Context

import androidx.compose.runtime.MutableState

import com.onesignal.OneSignal

import solvotor.pro.essenciais.material.Toasty

class NotificationPermissionAction(private val context: Context, private val permissionState: MutableState<Boolean>) {
    suspend fun request() {
        try {
            val granted = OneSignal.Notifications.requestPermission(true)
            permissionState.value = granted
            if (granted) {
                Toasty.show(context, "Alertas ativados com sucesso!")
            } else {
                Toasty.show(context, "Alertas desativados ou permissão negada.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
