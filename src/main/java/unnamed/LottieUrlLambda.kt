/*
 * Depending on kind, either builds a looping Lottie animation view loaded from the stored URL, or
 * sets Compose semantics that reuse the same string as the content description. Kinds 0 and 2 give
 * a center-cropped view at 0.3 alpha. Kind 3 gives an opaque fit-center view. Kind 1 also sets the
 * Image role, and any other kind sets only the description.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class LottieUrlLambda(
    val url: String,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (kind) {
            0, 2 -> {
                return LottieAnimationView(input as Context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    alpha = 0.3f
                    repeatCount = LottieDrawable.INFINITE
                    // The URL is set before playAnimation, so playback starts on the animation
                    // being loaded from that URL.
                    setAnimationFromUrl(url)
                    playAnimation()
                }
            }

            1 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = url
                // Only kind 1 adds the Image role; the else branch leaves the role unset.
                receiver.role = Role.Image
            }

            3 -> {
                return LottieAnimationView(input as Context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    repeatCount = LottieDrawable.INFINITE
                    setAnimationFromUrl(url)
                    playAnimation()
                }
            }

            else -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = url
            }
        }
        // View-building kinds return early with the view, so only the semantics kinds reach this
        // Unit.
        return Unit
    }
}
