package solvotor.pro.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

suspend fun loadBlurredBackground(
        imageUrl: String?,
        context: Context,
        activity: DetailsMovieActivity,
        bitmapState: MutableState<Bitmap?>
) {
    // A null or empty URL returns at once and leaves the state as it was.
    if (imageUrl.isNullOrEmpty()) return

    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(false)
        .build()

    try {
        val result = Coil.imageLoader(context).execute(request)
        if (result is SuccessResult) {
            // Drawables that are not BitmapDrawable give null and are skipped.
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                val helper = activity.spHelper
                // Falls back to 10 if the stored value can't be read as an int.
                val blurRadius =
                        try {
                            val str = helper.prefs
                                    .getInt("blur_radius", 10)
                            str
                        } catch (e: Exception) {
                            10
                        }

                bitmapState.value = bitmap
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
