package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.work.Logger
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpecKt

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.EnhancedIntentService
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService

import solvotor.pro.R
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.LauncherActivity
import solvotor.pro.activity.MoviesSameCategoryExecutor
import solvotor.pro.activity.SeriesSameCategoryExecutor
import solvotor.pro.activity.CountdownRunnable
import solvotor.pro.dialog.DialogQrShare
import solvotor.pro.utils.QRCodeUtils

import java.util.concurrent.ExecutionException

/**
 * Runs one of several deferred tasks chosen by kind; target, arg and extra must match the types
 * that kind casts to.
 */
class MultiTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Takes extra before arg and puts them back in primary-constructor order, so extra always
     * receives the Runnable.
     */
    constructor(target: Any?, extra: Runnable, arg: Any?, kind: Int)
        : this(target, arg, extra, kind)

    override fun run() {
        when (kind) {
            0 -> {
                hidden(ApplicationService::class.java, "decorViewReady\$lambda-1", null, target as ApplicationService, extra as Runnable, arg as ApplicationService)
            }
            1 -> {
                val listenerHandle = target as AudioRendererEventListener.EventDispatcher
                val listener = arg as Format
                val reuse = extra as DecoderReuseEvaluation

                listenerHandle.inputFormatChanged(listener, reuse)
            }
            2 -> {
                val preloadable = target as BasePreloadManager
                val manifest = arg as PreloadException
                val source = extra as MediaSource

                hidden(BasePreloadManager::class.java, "lambda\$onPreloadError\$4", preloadable, manifest, source)
            }
            3 -> {
                val host = target as DialogQrShare
                val qrCode = arg as String
                val qrView = extra as ImageView

                // A failed encode still posts, with a null bitmap
                var qrBitmap: Bitmap? = null
                try {
                    // Encodes a 500 by 500 QR matrix; any failure is only printed.
                    val bitMatrix = MultiFormatWriter().encode(qrCode, BarcodeFormat.QR_CODE, 500, 500)
                    qrBitmap = QRCodeUtils.createQrBitmap(bitMatrix)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The bitmap goes to the main looper because kind 4 changes an ImageView,
                    // which Android allows only on the main thread.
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

                // A null bitmap means encoding failed, so the user gets a toast instead.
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
            5 -> {
                val listenerHandle = target as DrmSessionEventListener.EventDispatcher
                val listener = arg as DrmSessionEventListener
                val drmEx = extra as Exception

                listener.onDrmSessionManagerError(listenerHandle.windowIndex, listenerHandle.mediaPeriodId, drmEx)
            }
            6 -> {
                val serviceHandle = target as EnhancedIntentService
                val command = arg as Intent
                val task = extra as TaskCompletionSource<Any?>

                try {
                    // setResult runs in finally so the task completes with null even if c throws.
                    serviceHandle.handleIntent(command)
                } finally {
                    task.setResult(null)
                }
            }
            7 -> {
                val activity = target as ExoPlayerActivity
                val subscriptionStatus = arg as String
                val result = extra as MoviesSameCategoryExecutor
                val movies = result.movies
                val timeout = MoviesSameCategoryExecutor.NO_RESULT
                // Nothing is changed on an activity that is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) return
                // Only status "1" with at least one movie shows the choice; otherwise the player
                // closes.
                if (subscriptionStatus == "1" && movies.isNotEmpty()) {
                    val tracks = activity.subtitleTracks
                    tracks.clear()
                    // At most four entries are shown; longer lists are shuffled as a copy, so
                    // result.movies keeps its order.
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
                    // Called before the handler and runnable fields are overwritten.
                    activity.cancelCountdownTimer()
                    // One-element array so the value is held by reference, starting at 10.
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
                // Same flow as kind 7, except that it uses audioTracks, callback kind 0, sets
                // isLoadingState true and counts down from 15.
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
                    activity.isLoadingState.value = true
                    activity.isTrackDialogOpen.value = true
                    val activityListerner = PlayerActionCallback(activity, 0)
                    activity.cancelCountdownTimer()
                    var remainingSeconds = intArrayOf(15)
                    activity.countdownHandler = Handler(Looper.getMainLooper())
                    activity.countdownRunnable = CountdownRunnable(remainingSeconds, activity, activityListerner)
                    activity.countdownRunnable?.let { activity.countdownHandler?.post(it) }
                } else {
                    // RESULT_OK is set before finishing when there is nothing to offer.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            9 -> {
                // The launcher's no-config / no-internet dialog; the launcher passes the message
                // first and the title second.
                (target as LauncherActivity).showLoadErrorDialog(extra as String, arg as String)
            }
            10 -> {
                val activity = target as PermissionsActivity
                val permissions = arg as Array<String>
                val grantResults = extra as IntArray

                hidden(PermissionsActivity::class.java, "onRequestPermissionsResult\$lambda-0", null, permissions, grantResults, activity)
            }
            11 -> {
                val processor = target as Processor
                val foregroundWdt = arg as ListenableFuture<Boolean>
                val worker = extra as WorkerWrapper
                val lock = hidden(Processor::class.java, "mLock", processor)!!
                var needsReschedule = false

                try {
                    // get() blocks until the future completes; interruption or failure counts as
                    // needing a reschedule.
                    needsReschedule = foregroundWdt.get()
                } catch (e: InterruptedException) {
                    needsReschedule = true
                } catch (e: ExecutionException) {
                    needsReschedule = true
                }

                // Both the removal and the listener calls run while holding processor.k.
                synchronized(lock) {
                    val workGenerationalId: WorkGenerationalId = WorkSpecKt.generationalId(worker.workSpec)
                    val workSpecId = workGenerationalId.workSpecId
                    // Identity check: removal happens only if this wrapper is still the one
                    // registered for the id, so a newer wrapper under the same id stays.
                    if (hidden(Processor::class.java, "getWorkerWrapperUnsafe", processor, workSpecId) === worker) {
                        hidden(Processor::class.java, "cleanUpWorkerUnsafe", processor, workSpecId)
                    }
                    Logger.get().javaClass
                    val executionListeners = hidden(Processor::class.java, "mOuterListeners", processor) as List<*>
                    // Every listener gets the same id and reschedule flag, in list order.
                    for (index in 0 until executionListeners.size) {
                        (executionListeners[index] as ExecutionListener).onExecuted(workGenerationalId, needsReschedule)
                    }
                }
            }
            12 -> {
                val mediaSourceHandle = target as ServerSideAdInsertionMediaSource
                val periodToMediaPeriodIndex = arg as ImmutableMap<*, *>
                val loadedTimeline = extra as Timeline

                hidden(ServerSideAdInsertionMediaSource::class.java, "lambda\$setAdPlaybackStates\$0", mediaSourceHandle, periodToMediaPeriodIndex, loadedTimeline)
            }
            13 -> {
                val valueFuture = target as SettableFuture<Any?>
                val r = extra as Runnable

                hidden(Util::class.java, "lambda\$postOrRunWithCompletion\$0", null, valueFuture, r, arg)
            }
            14 -> {
                val trans = target as ListenableFuture<Any?>
                val output = arg as SettableFuture<Any?>
                val fallback = extra as AsyncFunction<Any?, Any?>

                hidden(Util::class.java, "lambda\$transformFutureAsync\$2", null, trans, output, fallback)
            }
            else -> {
                val listenerHandle = target as VideoRendererEventListener.EventDispatcher
                val listener = arg as Format
                val reuse = extra as DecoderReuseEvaluation

                listenerHandle.inputFormatChanged(listener, reuse)
            }
        }
    }

    /** The libraries keep these steps in private members (their own lambdas and fields): reach them by name. */
    private fun hidden(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? {
        if (args.isEmpty() && owner.declaredFields.any { it.name == name }) return owner.getDeclaredField(name).apply { isAccessible = true }.get(receiver)
        val method = owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
        method.isAccessible = true
        return method.invoke(receiver, *args)
    }
}
