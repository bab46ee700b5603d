/*
 * Loads an image from a URL with Coil's shared loader and stores a blurred copy in a Compose state
 * holder, using a blur radius read from the activity's preferences. A null or empty URL, a failed
 * request, a non-bitmap drawable or any thrown exception leaves the state unchanged.
 */
package solvotor.pro.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

suspend fun BackgroundBlurLoad(imageUrl: String?, context: Context, activity: DetailsSeriesActivity, blurBitmap: MutableState<Bitmap?>) {
    if (imageUrl.isNullOrEmpty()) return
    
    val req = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(false)
        .build()

    try {
        val loader = Coil.imageLoader(context)
        val result = loader.execute(req)
        
        if (result is SuccessResult) {
            val drawable = (result.drawable as? BitmapDrawable)?.bitmap
            if (drawable != null) {
                val helper = activity.spHelper
                val blurRadius = try {helper.prefs.getInt("blur_radius", 10)} catch (e: Exception) { 10 }

                blurBitmap.value = blurBitmap(drawable, blurRadius)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
