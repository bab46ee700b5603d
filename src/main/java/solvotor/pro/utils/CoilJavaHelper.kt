/*
 * Wraps Coil image loading in static calls that Java code can use. The main overload enqueues an
 * asynchronous request whose anonymous target puts the result or error drawable into an
 * ImageHelperView and then runs the matching Runnable. The nullable-view overload delegates to it,
 * turning its Kotlin callbacks into Runnables. The blocking call runs a request on the calling
 * thread and returns a software bitmap.
 */
package solvotor.pro.utils

import android.content.Context
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import solvotor.pro.essenciais.material.ImageHelperView
import kotlinx.coroutines.runBlocking

object CoilJavaHelper {
    @JvmStatic
    fun loadImageWithCallback(
        imageView: ImageHelperView,
        url: String,
        placeholderRes: Int,
        successCallback: Runnable,
        errorCallback: Runnable
    ) {
        val context = imageView.context
        val req = ImageRequest.Builder(context)
            .data(url)
            .target(object : Target {
                // The placeholder Coil hands over is dropped, so the view keeps its current image
                // until the request ends, even when placeholderRes is set.
                override fun onStart(placeholder: android.graphics.drawable.Drawable?) {
                }

                override fun onSuccess(result: android.graphics.drawable.Drawable) {
                    imageView.setImageDrawable(result)
                    successCallback.run()
                }

                override fun onError(error: android.graphics.drawable.Drawable?) {
                    // The error drawable is null when placeholderRes was 0, so the view's image
                    // stays as it was.
                    if (error != null) imageView.setImageDrawable(error)
                    errorCallback.run()
                }
            })
        
        // Resource id 0 means none; otherwise the same resource serves as both placeholder and
        // error image.
        if (placeholderRes != 0) {
            req.placeholder(placeholderRes)
            req.error(placeholderRes)
        }
        
        // enqueue returns at once; the target callbacks run later, after this method has returned.
        Coil.imageLoader(context).enqueue(req.build())
    }

    @JvmStatic
    fun getBitmapBlocking(context: Context, url: String): android.graphics.Bitmap? {
        // Blocks the calling thread until the request finishes; the result is null when there is
        // no drawable or it is not a BitmapDrawable.
        return runBlocking {
            // Hardware bitmaps are disabled so the returned Bitmap's pixels can be read.
            val req = ImageRequest.Builder(context).data(url).allowHardware(false).build()
            val result = Coil.imageLoader(context).execute(req)
            (result.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
        }
    }

    /** Form the photo dialog uses: a view that may be missing, callbacks told whether the load succeeded. */
    fun loadImageWithCallback(imageView: ImageHelperView?, url: String, placeholderRes: Int, onSuccess: (Boolean?) -> Unit, onError: (Boolean?) -> Unit) {
        // A null view loads nothing and runs neither callback.
        if (imageView == null) return
        loadImageWithCallback(imageView, url, placeholderRes, Runnable { onSuccess(true) }, Runnable { onError(false) })
    }
}
