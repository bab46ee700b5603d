/*
 * Fetches a bitmap from a URL on whatever thread runs this Runnable, blocking until it finishes,
 * then moves to the main thread to close the progress dialog and share. A loaded image is written
 * as a PNG into the app cache and shared through a FileProvider URI together with the title text.
 * When loading or writing fails, only the text is shared.
 */
package solvotor.pro.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import solvotor.pro.essenciais.material.ProgressDialog

class BitmapLoader2(val context: Context, val url: String, val progressDialog: ProgressDialog, val title: String) : Runnable {
		override fun run() {
			// Any exception from the blocking fetch is printed and becomes null, so a failed load
			// still reaches share and falls back to text.
			val bitmap: Bitmap? = try {
				CoilJavaHelper.getBitmapBlocking(context, url)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
			// Dismissing the dialog and starting the chooser are UI work, so they are posted to
			// the main looper instead of running on the loader thread.
			Handler(Looper.getMainLooper()).post { share(bitmap) }
		}

		/**
		 * Closes the progress dialog, then shares the image (from cache/images through the app's
		 * FileProvider) with the share text, or the text alone when there is no image.
		 */
		private fun share(bitmap: Bitmap?) {
			if (progressDialog.isShowing) progressDialog.dismiss()
			if (bitmap == null) {
				ShareUtils.shareText(context, title)
				return
			}
			try {
				val dir = java.io.File(context.cacheDir, "images")
				dir.mkdirs()
				// The file name is fixed, so each share overwrites the previous image.
				val file = java.io.File(dir, "share_image.png")
				java.io.FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
				// The authority is the package name plus ".provider", so it must match the
				// FileProvider declared for this app.
				val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", file)
				val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
					.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
					.setType("image/png")
					.putExtra(android.content.Intent.EXTRA_STREAM, uri)
					.putExtra(android.content.Intent.EXTRA_TEXT, ShareUtils.buildShareText(context, title))
				// The chooser fires this broadcast to ShareBroadcastReceiver when a target is
				// picked; FLAG_MUTABLE lets the system add the chosen component to the intent.
				val sender = android.app.PendingIntent.getBroadcast(context, 0,
					android.content.Intent(context, solvotor.pro.receiver.ShareBroadcastReceiver::class.java),
					android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_MUTABLE).intentSender
				context.startActivity(android.content.Intent.createChooser(intent, context.getString(solvotor.pro.R.string.share_dialog), sender))
			} catch (e: java.io.IOException) {
				// A failed PNG write shares only the text.
				ShareUtils.shareText(context, title)
			}
		}
	}
