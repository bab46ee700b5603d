/*
 * Applies a new screen brightness, and both kinds run the same steps. The value is stored in the
 * Compose state, written to the window's screenBrightness and saved as a whole percentage under
 * default_brightness, and then the player controls are shown.
 */
package unnamed

import androidx.compose.runtime.MutableState
import solvotor.pro.activity.ExoPlayerActivity

class BrightnessChangeListener(
    private val activity: ExoPlayerActivity,
    private val brightnessState: MutableState<Float>,
    private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(arg0: Any): Any {
        val percent = arg0 as Float
        when (kind) {
            0 -> {
                this.brightnessState.value = percent

                val window = this.activity.getWindow()
                val layoutParams = window.getAttributes()
                layoutParams.screenBrightness = percent
                // Changing the returned attributes takes effect only once they are passed back
                // through setAttributes.
                this.activity.getWindow().setAttributes(layoutParams)
                val sPHelper = this.activity.spHelper
                val editor = sPHelper.editor
                // The float is multiplied by 100 and truncated, so 0.456 is saved as 45 and 0.999
                // as 99.
                editor.putInt("default_brightness", (percent * 100).toInt())
                editor.apply()
                this.activity.showControls()
            }
            else -> {
                this.brightnessState.value = percent

                val window = this.activity.getWindow()
                val layoutParams = window.getAttributes()
                layoutParams.screenBrightness = percent
                this.activity.getWindow().setAttributes(layoutParams)
                val sPHelper = this.activity.spHelper
                val editor = sPHelper.editor
                editor.putInt("default_brightness", (percent * 100).toInt())
                editor.apply()
                this.activity.showControls()
            }
        }
        return Unit
    }
}
