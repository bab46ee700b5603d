/*
 * Downloads an image with Coil, blurs it in software and publishes the result into a Compose
 * state. loadBlurredBackground must run in a coroutine. On success it reads the blur radius from
 * the activity's preferences and hands the bitmap to blurBitmap. blurBitmap runs two boxBlurPass
 * calls over a copied pixel array, rows first and then columns. A null or empty URL, a failed
 * load, a non-bitmap drawable or an exception each leave bitmapState unchanged.
 */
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
    if (imageUrl.isNullOrEmpty()) return

    // Hardware bitmaps cannot be read with getPixels, so hardware decoding is turned off to keep
    // the pixels readable by blurBitmap.
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(false)
        .build()

    try {
        val result = Coil.imageLoader(context).execute(request)
        if (result is SuccessResult) {
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                val helper = activity.spHelper
                // A missing key gives the default of 10, and any exception while reading also
                // falls back to 10.
                val blurRadius =
                        try {
                            helper.prefs
                                    .getInt("blur_radius", 10)
                        } catch (e: Exception) {
                            10
                        }

                bitmapState.value = blurBitmap(bitmap, blurRadius)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal fun blurBitmap(src: Bitmap, radius: Int): Bitmap {
    // A radius below 1 returns the source bitmap itself rather than a copy.
    if (radius < 1) return src
    val w = src.width
    val h = src.height
    val pixels = IntArray(w * h)
    src.getPixels(pixels, 0, w, 0, 0, w, h)
    val tmp = IntArray(w * h)
    // The first pass blurs each row (step 1, rows w apart) into tmp. The second blurs each column
    // of tmp (step w, columns 1 apart) back into pixels, giving a two-dimensional box blur.
    boxBlurPass(pixels, tmp, w, h, 1, w, radius)
    boxBlurPass(tmp, pixels, h, w, w, 1, radius)
    val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    out.setPixels(pixels, 0, w, 0, 0, w, h)
    return out
}

private fun boxBlurPass(src: IntArray, dst: IntArray, len: Int, lines: Int, step: Int, lineStep: Int, r: Int) {
    for (l in 0 until lines) {
        val base = l * lineStep
        for (i in 0 until len) {
            var a = 0
            var red = 0
            var g = 0
            var b = 0
            // The window is clamped at the edges, so fewer pixels are averaged there. For example,
            // with r=2 at i=0 it covers k=0..2, so n=3.
            val from = maxOf(0, i - r)
            val to = minOf(len - 1, i + r)
            for (k in from..to) {
                val c = src[base + k * step]
                a += c ushr 24
                red += (c shr 16) and 0xFF
                g += (c shr 8) and 0xFF
                b += c and 0xFF
            }
            val n = to - from + 1
            dst[base + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
    }
}
