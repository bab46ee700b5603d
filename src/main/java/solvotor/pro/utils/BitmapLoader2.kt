package solvotor.pro.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import solvotor.pro.essenciais.material.ProgressDialog
import unnamed.MultiTaskRunnable2

class BitmapLoader2(val context: Context, val url: String, val progressDialog: ProgressDialog, val title: String) : Runnable {
		override fun run() {
			val bitmap: Bitmap? = try {
				CoilJavaHelper.getBitmapBlocking(context, url)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
			// Posts to the main looper even when loading failed, passing a null bitmap.
			Handler(Looper.getMainLooper()).post(MultiTaskRunnable2(progressDialog, bitmap, context, title, 3))
		}
	}
