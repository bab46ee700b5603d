/*
 * Supplies the create and update callbacks for an ImageView used from Compose. Mode 0 receives a
 * Context and builds a new view that fits the image to its bounds. Any other mode receives an
 * existing view and rebinds its image and tint.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ImageTintBinder(
    val imageRes: Int,
    val tint: Color?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> {
                val ctx = value as Context
                ImageView(ctx).apply {
                    setImageResource(imageRes)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                    if (tint != null) {
                        setColorFilter(tint.toArgb())
                    }
                }
            }

            else -> {
                val imageView = value as ImageView
                imageView.setImageResource(imageRes)
                if (tint != null) {
                    imageView.setColorFilter(tint.toArgb())
                    Unit
                } else {
                    // Without this, a tint set by an earlier update would stay on the view after
                    // tint becomes null.
                    imageView.clearColorFilter()
                }
            }
        }
}
