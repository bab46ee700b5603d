package solvotor.pro.activity.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import solvotor.pro.essenciais.material.Toasty

/**
 * Result of the "add channel to the home screen" request a dashboard launches: RESULT_OK shows
 * the confirmation (the dashboard cases of ListenerAdapter and MultiCallback).
 */
class HomeChannelResult(private val activity: Activity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
        }
    }
}
