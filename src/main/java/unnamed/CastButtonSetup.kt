/*
 * Kinds 0 to 5 create a MediaRouteButton from the given Context and wire it to the Cast framework.
 * Any other kind treats the input as an ActivityResult and shows a success toast only when the
 * result is RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.framework.CastButtonFactory

import solvotor.pro.essenciais.material.Toasty

class CastButtonSetup(
    val context: Context,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        // Kinds 0 to 5 build a cast button, any other kind handles an activity result
        when (kind) {
            0, 1, 2, 3, 4, 5 -> {
                val button = MediaRouteButton(input as Context)
                // Setup uses the application context of the stored context, not the context passed
                // in to build the view.
                CastButtonFactory.setUpMediaRouteButton(context.applicationContext, button)
                return button
            }
        }

        // Throws ClassCastException if a non-cast kind receives anything other than an
        // ActivityResult.
        val activityResult = input as ActivityResult

        // Any other result code returns Unit without feedback.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            Toasty.show(context, "Canal enviado para a Tela Inicial com sucesso!")
        }
        return Unit
    }
}
