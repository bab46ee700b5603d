/*
 * Offers, once, to add movie and series channels to a TV home screen. The prompt appears only when
 * no loading, sync or other dialog is active and the device is in television UI mode on Android 8
 * or later. The has_prompted_for_tv_channels flag must also be unset, a movies channel id must
 * exist, and the activity must still be alive. Button handling goes to TvChannelPromptListener and
 * DialogClickHandler, which receive spHelper and a shared DefaultValueLambda; this class never
 * writes the prompted flag itself.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import solvotor.pro.utils.helper.SPHelper
import unnamed.DefaultValueLambda
import unnamed.DialogClickHandler
import unnamed.TvChannelPromptListener

class TvChannelPromptTask(
	private val context: Context,
	private val spHelper: SPHelper,
	private val activity: AppCompatActivity,
	private val launcher: ActivityResultLauncher<*>,
	private val isLoading: MutableState<Boolean>,
	private val isSyncing: MutableState<Boolean>,
	private val isDialogOpen: MutableState<Boolean>
) {
	suspend operator fun invoke() {
		if (!isLoading.value && !isSyncing.value && !isDialogOpen.value) {
			val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? android.app.UiModeManager
			val isTV = uiModeManager != null && uiModeManager.currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
			
			val isBuildAtLeastOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
			val hasPrompted = spHelper.prefs.getBoolean("has_prompted_for_tv_channels", false)
			// Any id other than -1L counts as an existing movies channel.
			val hasMoviesChannel = spHelper.getMoviesChannelId() != -1L
			// Showing a dialog on a finishing or destroyed activity can fail, so both states are
			// checked.
			val isNotFinishingOrDestroyed = !activity.isFinishing && !activity.isDestroyed
			
			if (isTV && isBuildAtLeastOreo && !hasPrompted && hasMoviesChannel && isNotFinishingOrDestroyed) {
				// shared by both button listeners
				val dismissCallback = DefaultValueLambda(0)
				
				// 2132017500: dialog theme style resource
				val materialDialog = AlertDialog.Builder(activity, 2132017500)
					.setTitle("Filmes na Tela Inicial?")
					.c("Deseja adicionar nossos canais de Filmes e Séries diretamente na tela inicial da sua TV para acesso rápido?")
					.e("Sim, adicionar", TvChannelPromptListener(spHelper, launcher, activity, dismissCallback))
					.d("Agora não", DialogClickHandler(spHelper, dismissCallback, 2))
					.a()
				
				val alertDialog = materialDialog.create()
				// Exceptions from showing the dialog or from the blur setup are printed and
				// swallowed rather than thrown to the caller.
				try {
					alertDialog.show()
					// From Android 12 the window behind the dialog is blurred. The 20 dp radius is
					// converted to pixels, so a density of 2.75 gives (55.0).toInt() = 55 px.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						alertDialog.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
						val params = alertDialog.window?.attributes
						params?.setBlurBehindRadius((20 * activity.resources.displayMetrics.density).toInt())
						alertDialog.window?.attributes = params
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}
	}
}
