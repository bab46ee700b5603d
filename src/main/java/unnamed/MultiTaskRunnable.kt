/*
 * Runs one of several jobs chosen by kind, casting target, arg and extra to that job's types when
 * run. Kind 3 encodes a string into a 500 by 500 QR bitmap and posts a kind 4 instance to the main
 * looper, which shows the bitmap or an error toast. Kinds 7 and 8 take a movie or series lookup
 * result for ExoPlayerActivity and either fill a track list with up to four entries and start a
 * countdown, or finish the activity. Kind 9 forwards two strings to LauncherActivity.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast


import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import solvotor.pro.R
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.LauncherActivity
import solvotor.pro.activity.MoviesSameCategoryExecutor
import solvotor.pro.activity.SeriesSameCategoryExecutor
import solvotor.pro.activity.CountdownRunnable
import solvotor.pro.dialog.DialogQrShare
import solvotor.pro.utils.QRCodeUtils


class MultiTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Takes extra before arg and reorders them for the primary constructor; the Runnable type only
     * narrows what extra accepts.
     */
    constructor(target: Any?, extra: Runnable, arg: Any?, kind: Int)
        : this(target, arg, extra, kind)

    override fun run() {
        when (kind) {
            3 -> {
                val host = target as DialogQrShare
                val qrCode = arg as String
                val qrView = extra as ImageView

                // A failed encode still posts, with a null bitmap
                var qrBitmap: Bitmap? = null
                try {
                    val bitMatrix = MultiFormatWriter().encode(qrCode, BarcodeFormat.QR_CODE, 500, 500)
                    qrBitmap = QRCodeUtils.createQrBitmap(bitMatrix)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Posting to the main looper moves the ImageView update in kind 4 onto the
                    // main thread, whichever thread ran the encode.
                    Handler(Looper.getMainLooper()).post(
                        MultiTaskRunnable(host, qrBitmap, qrView, 4)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val host = target as DialogQrShare
                val qrBitMap = arg as Bitmap?
                val qrView = extra as ImageView

                // A null bitmap shows R.string.error_generating_qr through host.activity instead.
                if (qrBitMap != null) {
                    qrView.setImageBitmap(qrBitMap)
                } else {
                    Toast.makeText(
                        host.activity,
                        R.string.error_generating_qr,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            7 -> {
                val activity = target as ExoPlayerActivity
                val subscriptionStatus = arg as String
                val result = extra as MoviesSameCategoryExecutor
                val movies = result.movies
                val timeout = MoviesSameCategoryExecutor.NO_RESULT
                // Returns before changing anything when the activity is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) return
                // Only a status of exactly "1" with a non-empty list fills the tracks; any other
                // status, or an empty list, finishes the activity.
                if (subscriptionStatus == "1" && movies.isNotEmpty()) {
                    val tracks = activity.subtitleTracks
                    tracks.clear()
                    // Four or fewer movies are copied in order; more are shuffled in a copy and
                    // the first four taken, so result.movies keeps its order. For example six
                    // movies give four random ones.
                    if (movies.size <= 4) {
                        tracks.addAll(movies)
                    } else {
                        val random = ArrayList(movies)
                        random.shuffle()
                        tracks.addAll(random.subList(0, 4))
                    }
                    activity.isLoadingState.value = false
                    activity.isTrackDialogOpen.value = true
                    val activityListerner = PlayerActionCallback(activity, 1)
                    activity.cancelCountdownTimer()
                    // The countdown starts at 10 and is posted on a new main-looper Handler after
                    // cancelCountdownTimer, with a kind 1 PlayerActionCallback given to
                    // CountdownRunnable.
                    var remainingSeconds = intArrayOf(10)
                    activity.countdownHandler = Handler(Looper.getMainLooper())
                    activity.countdownRunnable = CountdownRunnable(remainingSeconds, activity, activityListerner)
                    activity.countdownRunnable?.let { activity.countdownHandler?.post(it) }
                } else {
                    activity.finish()
                }
            }
            8 -> {
                val activity = target as ExoPlayerActivity
                val subscriptionStatus = arg as String
                val result = extra as SeriesSameCategoryExecutor
                val series = result.series
                val timeout = SeriesSameCategoryExecutor.NO_RESULT
                if (activity.isFinishing || activity.isDestroyed) return
                if (subscriptionStatus == "1" && series.isNotEmpty()) {
                    val tracks = activity.audioTracks
                    tracks.clear()
                    if (series.size <= 4) {
                        tracks.addAll(series)
                    } else {
                        val random = ArrayList(series)
                        random.shuffle()
                        tracks.addAll(random.subList(0, 4))
                    }
                    // Differs from kind 7 here by setting isLoadingState to true, filling
                    // audioTracks, counting down from 15 and using PlayerActionCallback kind 0.
                    activity.isLoadingState.value = true
                    activity.isTrackDialogOpen.value = true
                    val activityListerner = PlayerActionCallback(activity, 0)
                    activity.cancelCountdownTimer()
                    var remainingSeconds = intArrayOf(15)
                    activity.countdownHandler = Handler(Looper.getMainLooper())
                    activity.countdownRunnable = CountdownRunnable(remainingSeconds, activity, activityListerner)
                    activity.countdownRunnable?.let { activity.countdownHandler?.post(it) }
                } else {
                    // RESULT_OK is set before finishing, so the caller gets that result when no
                    // series are offered.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            9 -> {
                // The launcher's no-config / no-internet dialog; the launcher passes the message
                // first and the title second.
                (target as LauncherActivity).showLoadErrorDialog(extra as String, arg as String)
            }
        }
    }
}
