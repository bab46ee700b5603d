/*
 * Casts two untyped payloads to the types selected by an integer kind and performs one deferred
 * action when run. The actions include reporting an A/B experiment, delivering a background
 * result, updating a loading screen, showing a status dialog with a notification, completing Task
 * sources, notifying WorkManager constraint and execution listeners, and forwarding to static
 * helpers of Media3 and other libraries. The three fields are fixed at construction, and nothing
 * else is stored between runs. The caller must pair each kind with arguments of the matching
 * types, because a mismatch surfaces as a ClassCastException only when run() executes. Any kind
 * outside 0 to 28 falls into the transaction-executor branch.
 */
package unnamed

import android.app.Dialog
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.Timeline
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.session.MediaBrowser
import androidx.media3.ui.PlayerView
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.abt.AbtException
import com.google.firebase.abt.AbtExperimentInfo
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inappmessaging.ExperimentPayloadProto
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload

import solvotor.pro.activity.DialogActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.AsyncTaskExecutor
import solvotor.pro.utils.ESPNStatsService
import solvotor.pro.utils.legacy.LoadData

import java.io.IOException
import java.util.Arrays
import java.util.Date

import org.apache.commons.io.input.ReadAheadInputStream

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the two objects it was created with.
 */
public class DispatchRunnable2(val first: Any?, val second: Any?, val kind: Int) : Runnable {
    /**
     * Backs kind 24. It treats first as a Processor and second as a WorkGenerationalId, then
     * reports that id to every outer listener with false as the second argument. The whole loop
     * runs inside synchronized(processor.mLock), so each onExecuted callback runs while that
     * monitor is held. A slow listener therefore delays any other code waiting on the same lock.
     */
    private fun notifyExecutionListeners() {
        val processor = first as Processor
        val workGenerationalId = second as WorkGenerationalId
        synchronized(processor.mLock) {
            val listeners = processor.mOuterListeners
            // Size is read once before the loop, so the loop visits the listeners present at that
            // moment, in list order, by index.
            val size = listeners.size
            var index = 0
            while (index < size) {
                val listener = listeners[index]
                index++
                listener.onExecuted(workGenerationalId, false)
            }
        }
    }

    /**
     * Several casts below target generic types, such as List to Iterable of ConstraintListener and
     * ListenableFuture of Result. These casts are unchecked, so a wrong element type fails later
     * at the call that uses the element, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 turns the payload's experiment id, variant id, trigger event, start time,
                // trigger timeout and time to live into an AbtExperimentInfo and reports it as
                // active. The start time in milliseconds is wrapped in a Date.
                val helper = first as AbtIntegrationHelper
                val payload = second as ExperimentPayloadProto.ExperimentPayload
                // Only AbtException is caught, so a failed report ends this run normally, while
                // any other exception propagates to the thread running it.
                try {
                    payload.toString()
                    Logging.a()
                    helper.abTesting.reportActiveExperiment(
                        AbtExperimentInfo(
                            payload.getExperimentId(),
                            payload.getVariantId(),
                            payload.getTriggerEvent(),
                            Date(payload.getExperimentStartTimeMillis()),
                            payload.getTriggerTimeoutMillis(),
                            payload.getTimeToLiveMillis()
                        )
                    )
                } catch (abtException: AbtException) {
                    abtException.message
                }
                return
            }
            1 -> {
                val asyncTaskExecutor = first as AsyncTaskExecutor<Any?>
                val result = second
                // Kind 1 checks cancellation when run, not when posted. A cancel that lands
                // between posting and running suppresses onResult, but a cancel after this check
                // does not. A null result is passed through as is.
                if (!asyncTaskExecutor.cancelled.get()) {
                    asyncTaskExecutor.onResult(result)
                }
                return
            }
            2 -> {
                // Kind 2 shows a stage message on the listener's activity and advances its
                // progress bar for recognised stages.
                val loader = first as LoadData
                val message = second as String
                if (!loader.cancelled.get()) {
                    val launcher = loader.listener.activity
                    launcher.setLoadingText(message)
                    // Matching is case-sensitive and checked in this order, so the first match
                    // wins. "Séries" gives 0.65, "Filmes" 0.8 and "Canais" 0.9. A message
                    // containing both "Séries" and "Canais" gets 0.65. A message matching none
                    // updates only the text and leaves progress where it was.
                    if (message.contains("S\u00e9ries", false)) {
                        launcher.setLoadingProgress(0.65f)
                    } else if (message.contains("Filmes", false)) {
                        launcher.setLoadingProgress(0.8f)
                    } else if (message.contains("Canais", false)) {
                        launcher.setLoadingProgress(0.9f)
                    }
                }
                return
            }
            3 -> {
                // Kind 3 passes both payloads unchanged to a static helper on the audio event
                // dispatcher.
                AudioRendererEventListener.EventDispatcher.l(
                    first as AudioRendererEventListener.EventDispatcher,
                    second as String
                )
                return
            }
            4 -> {
                // Kind 4 hands the activity and its back dispatcher to the accessor that registers
                // the back-invoker observer.
                ComponentActivity.`_access$addObserverForBackInvoker`(
                    first as FragmentActivity,
                    second as OnBackPressedDispatcher
                )
                return
            }
            5 -> {
                val listeners = first as List<*>
                val tracker = second as ConstraintTracker<Any?>
                // Kind 5 gives each listener the tracker's currentState. That state is read again
                // for every listener rather than once for the loop. An empty list does nothing.
                for (listener in listeners as Iterable<ConstraintListener<Any?>>) {
                    listener.onConstraintChanged(tracker.currentState)
                }
                return
            }
            6 -> {
                // Kind 6 settles the worker's outer future. If constraints are unmet at this
                // point, the result is Retry. Otherwise the outer future follows the inner one.
                val worker = first as ConstraintTrackingWorker
                val innerFuture = second as ListenableFuture<ListenableWorker.Result>
                // The unmet check and the set happen together under worker.lock, so other code
                // synchronising on that lock cannot change areConstraintsUnmet between them.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(ListenableWorker.Result.Retry())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
                return
            }
            7 -> {
                // Kind 7 forwards the sink listener and track config to a static helper; no logic
                // of its own.
                DefaultAudioSink.a(first as AudioSink.Listener, second as AudioSink.AudioTrackConfig)
                return
            }
            8 -> {
                // Kind 8 reacts to a status string. A null or empty string proceeds, and so does
                // any unrecognised value. "upgrade", "developer", "vpn" and "maintenance" show a
                // dialog, post a notification or warning, and return without calling proceed().
                // For example, "vpn" never reaches proceed(), while "other" does.
                val activity = first as DialogActivity
                val type = second as String?
                if (type != null && type.length != 0) {
                    when (type) {
                        "upgrade" -> {
                            // One task instance backs both upgrade click listeners below.
                            val task = DispatchTask(activity, 19)
                            // The dialog is skipped when the activity is finishing, but the
                            // notification after this block is still posted.
                            if (!activity.isFinishing) {
                                // DialogUtil.dialog always ends up pointing at the new dialog. The
                                // earlier one is only dropped from this field, not dismissed here.
                                if (DialogUtil.dialog != null) {
                                    DialogUtil.dialog = null
                                }
                                val dialog = Dialog(activity)
                                DialogUtil.dialog = dialog
                                dialog.requestWindowFeature(1)
                                dialog.setContentView(2131623997)
                                dialog.findViewById<ImageView>(2131427813).setImageResource(2131231123)
                                dialog.findViewById<TextView>(2131428298).setText(2131952617)
                                dialog.findViewById<TextView>(2131428296).setText(2131952054)
                                val view = dialog.findViewById<TextView>(2131428299)
                                view.visibility = 0
                                view.setText(2131952617)
                                // Each button gets its own listener selector. Upgrade wires the
                                // task to the first two buttons and the activity with selector 1
                                // to the third.
                                dialog.findViewById<View>(2131427812).setOnClickListener(TaskClickListener(task, 0))
                                val view1 = dialog.findViewById<TextView>(2131428297)
                                view1.setText(2131951731)
                                view1.setOnClickListener(TaskClickListener(task, 1))
                                val view2 = dialog.findViewById<TextView>(2131428300)
                                view2.setText(2131951854)
                                view2.setOnClickListener(ActivityClickListener(activity, 1))
                                ViewUtils.setWindowBackground(dialog, android.R.color.transparent)
                                dialog.window!!.attributes.windowAnimations = 2132018553
                                dialog.show()
                                val window = dialog.window
                                if (window != null) {
                                    window.setLayout(-1, -2)
                                }
                            }
                            // The version and update URL come from shared preferences. When the
                            // keys are missing, the defaults are "1.0.0" and "".
                            val examples = activity.notificationExamples
                            val spHelper = examples.spHelper
                            // The notification text is a prefix string, then the version, then a
                            // suffix string. With nothing stored, "1.0.0" appears between them.
                            val version = spHelper.sharedPreferences.getString("app_version", "1.0.0")
                            val updateUrl = spHelper.sharedPreferences.getString("update_url", "")
                            val notifications = examples.localNotifications
                            val context = notifications.context
                            // The stored URL and a page title travel as extras, so the web screen
                            // opens the update page when the notification is tapped.
                            val intent = Intent(context, WebActivityTeste::class.java)
                            intent.putExtra("web_url", updateUrl)
                            intent.putExtra("page_title", context.getString(2131951673))
                            // The flags passed here differ for API 31 and later, which require a
                            // mutability flag on PendingIntents.
                            val pendingIntent = PendingIntent.getActivity(
                                context, 0, intent,
                                if (Build.VERSION.SDK_INT >= 31) 201326592 else 134217728
                            )
                            val builder = NotificationCompat.Builder(context, "update_channel")
                            builder.setSmallIcon(2131231354)
                            builder.setContentTitle(context.getString(2131951673))
                            builder.setContentText(
                                context.getString(2131952382) + version + context.getString(2131951852)
                            )
                            builder.setPriority(0)
                            builder.setContentIntent(pendingIntent)
                            builder.setAutoCancel(true)
                            val manager = notifications.manager
                            // The notification is posted only when a manager exists. The fixed id
                            // 1003 means a newer upgrade notice replaces an older one instead of
                            // stacking.
                            if (manager != null) {
                                manager.notify(1003, builder.build())
                            }
                            // Returning here keeps the upgrade path from reaching proceed() at the
                            // end of the branch.
                            return
                        }
                        "developer" -> {
                            // Same layout as upgrade, but both buttons go to the activity with
                            // selectors 2 and 3. The third button and the extra view are hidden.
                            if (!activity.isFinishing) {
                                if (DialogUtil.dialog != null) {
                                    DialogUtil.dialog = null
                                }
                                val dialog = Dialog(activity)
                                DialogUtil.dialog = dialog
                                dialog.requestWindowFeature(1)
                                dialog.setContentView(2131623997)
                                dialog.findViewById<ImageView>(2131427813).setImageResource(2131231123)
                                dialog.findViewById<TextView>(2131428298).setText(2131951849)
                                dialog.findViewById<TextView>(2131428296).setText(2131952606)
                                val view = dialog.findViewById<TextView>(2131428299)
                                view.visibility = 0
                                view.setText(2131951849)
                                dialog.findViewById<View>(2131427812).setOnClickListener(ActivityClickListener(activity, 2))
                                val view1 = dialog.findViewById<TextView>(2131428297)
                                view1.setText(2131952602)
                                view1.setOnClickListener(ActivityClickListener(activity, 3))
                                dialog.findViewById<TextView>(2131428300).visibility = 8
                                dialog.findViewById<View>(2131428332).visibility = 8
                                ViewUtils.setWindowBackground(dialog, android.R.color.transparent)
                                dialog.window!!.attributes.windowAnimations = 2132018553
                                dialog.show()
                                val window = dialog.window
                                if (window != null) {
                                    window.setLayout(-1, -2)
                                }
                            }
                            // The warning is issued even when the dialog was skipped because the
                            // activity was finishing.
                            val examples = activity.notificationExamples
                            examples.notifyWarning(activity.getString(2131952244))
                            return
                        }
                        "vpn" -> {
                            // Same layout again, with the activity listener using selectors 6 and
                            // 7 and the third button and extra view hidden.
                            if (!activity.isFinishing) {
                                if (DialogUtil.dialog != null) {
                                    DialogUtil.dialog = null
                                }
                                val dialog = Dialog(activity)
                                DialogUtil.dialog = dialog
                                dialog.requestWindowFeature(1)
                                dialog.setContentView(2131623997)
                                dialog.findViewById<ImageView>(2131427813).setImageResource(2131231123)
                                dialog.findViewById<TextView>(2131428298).setText(2131952511)
                                dialog.findViewById<TextView>(2131428296).setText(2131952605)
                                val view = dialog.findViewById<TextView>(2131428299)
                                view.visibility = 0
                                view.setText(2131952511)
                                dialog.findViewById<View>(2131427812).setOnClickListener(ActivityClickListener(activity, 6))
                                val view1 = dialog.findViewById<TextView>(2131428297)
                                view1.setText(2131951731)
                                view1.setOnClickListener(ActivityClickListener(activity, 7))
                                dialog.findViewById<TextView>(2131428300).visibility = 8
                                dialog.findViewById<View>(2131428332).visibility = 8
                                ViewUtils.setWindowBackground(dialog, android.R.color.transparent)
                                dialog.window!!.attributes.windowAnimations = 2132018553
                                dialog.show()
                                val window = dialog.window
                                if (window != null) {
                                    window.setLayout(-1, -2)
                                }
                            }
                            // As in developer, the warning is sent regardless of whether the
                            // dialog was shown.
                            val examples = activity.notificationExamples
                            examples.notifyWarning(activity.getString(2131952653))
                            return
                        }
                        "maintenance" -> {
                            // Same layout, with activity selectors 4 and 5. The message view shows
                            // a different string from the title.
                            if (!activity.isFinishing) {
                                if (DialogUtil.dialog != null) {
                                    DialogUtil.dialog = null
                                }
                                val dialog = Dialog(activity)
                                DialogUtil.dialog = dialog
                                dialog.requestWindowFeature(1)
                                dialog.setContentView(2131623997)
                                dialog.findViewById<ImageView>(2131427813).setImageResource(2131231123)
                                dialog.findViewById<TextView>(2131428298).setText(2131952203)
                                dialog.findViewById<TextView>(2131428296).setText(2131952658)
                                val view = dialog.findViewById<TextView>(2131428299)
                                view.visibility = 0
                                view.setText(2131952567)
                                dialog.findViewById<View>(2131427812).setOnClickListener(ActivityClickListener(activity, 4))
                                val view1 = dialog.findViewById<TextView>(2131428297)
                                view1.setText(2131951731)
                                view1.setOnClickListener(ActivityClickListener(activity, 5))
                                dialog.findViewById<TextView>(2131428300).visibility = 8
                                dialog.findViewById<View>(2131428332).visibility = 8
                                ViewUtils.setWindowBackground(dialog, android.R.color.transparent)
                                dialog.window!!.attributes.windowAnimations = 2132018553
                                dialog.show()
                                val window = dialog.window
                                if (window != null) {
                                    window.setLayout(-1, -2)
                                }
                            }
                            val examples = activity.notificationExamples
                            // The start and end strings are spliced into both the short text and
                            // the expanded BigTextStyle text. For example, the short text reads
                            // prefix, start, middle, end.
                            val startText = activity.getString(2131951870)
                            val endText = activity.getString(2131952528)
                            val notifications = examples.localNotifications
                            val context = notifications.context
                            val builder = NotificationCompat.Builder(context, "maintenance_channel")
                            builder.setSmallIcon(2131231354)
                            builder.setContentTitle(context.getString(2131952205))
                            // The short and expanded texts are each built twice, here and in
                            // saveNotification below. Both copies must stay identical, or the
                            // history entry will differ from what was shown.
                            builder.setContentText(
                                context.getString(2131952496) + startText + context.getString(2131952436) + endText
                            )
                            builder.setPriority(1)
                            builder.setAutoCancel(true)
                            val style = NotificationCompat.BigTextStyle()
                            style.bigText(
                                context.getString(2131951671) + startText + context.getString(2131951803) +
                                    endText + context.getString(2131951867)
                            )
                            builder.setStyle(style)
                            val manager = notifications.manager
                            // History is saved only inside this check. A missing manager means
                            // neither a posted notification nor a history entry. Id 1008 replaces
                            // any earlier maintenance notice.
                            if (manager != null) {
                                manager.notify(1008, builder.build())
                                notifications.history.saveNotification(
                                    context.getString(2131952204),
                                    context.getString(2131952205),
                                    context.getString(2131952496) + startText + context.getString(2131952436) + endText,
                                    context.getString(2131951671) + startText + context.getString(2131951803) +
                                        endText + context.getString(2131951867)
                                )
                            }
                            return
                        }
                        else -> {
                        }
                    }
                    // Reached only by unrecognised non-empty strings, because every named case
                    // returns early.
                    activity.proceed()
                } else {
                    // A null or empty status counts as nothing to report, so the activity
                    // continues straight away.
                    activity.proceed()
                }
                return
            }
            9 -> {
                first as DispatchQueue
                throw NullPointerException()
            }
            10 -> {
                // Kind 10 forwards the helper and its IOException to a static helper on
                // DownloadHelper.
                DownloadHelper.c(first as DownloadHelper, second as IOException)
                return
            }
            11 -> {
                // Kind 11 forwards the helper and its callback to another static helper on
                // DownloadHelper.
                DownloadHelper.e(first as DownloadHelper, second as DownloadHelper.Callback)
                return
            }
            // Kind 12 delivers the loaded list to the listener. The cast requires an ArrayList
            // specifically, so another List type fails here.
            12 -> {
                (first as ESPNStatsService.ESPNListListener).onListLoaded(second as ArrayList<*>)
                return
            }
            13 -> {
                // Kind 13 uses the entry's key as the handler and ignores its value. The event is
                // passed to that handler on whatever thread runs this.
                val entry = first as Map.Entry<*, *>
                val event = second as Event<*>
                (entry.key as EventHandler).handle(event)
                return
            }
            14 -> {
                // Kind 14 fetches the token by blocking, so it ties up the running thread until
                // done. Any Exception completes the Task exceptionally instead of escaping, so
                // waiters on the Task always get an outcome unless an Error is thrown.
                val messaging = first as FirebaseMessaging
                val taskCompletionSource = second as TaskCompletionSource<String>
                try {
                    taskCompletionSource.setResult(messaging.blockingGetToken())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
                return
            }
            15 -> {
                // Kind 15 follows the same blocking pattern for an image download: a Bitmap result
                // or the caught exception goes into the Task.
                val imageDownload = first as ImageDownload
                val taskCompletionSource = second as TaskCompletionSource<Bitmap>
                try {
                    taskCompletionSource.setResult(imageDownload.blockingDownload())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
                return
            }
            16 -> {
                val jobInfoSchedulerService = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                // Kind 16 uses false for wantsReschedule, so JobScheduler treats the job as done
                // and does not retry it.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
                return
            }
            17 -> {
                // Kind 17 forwards a listener consumer and its listener to a static helper on
                // MediaBrowser.
                MediaBrowser.b(first as Consumer<MediaBrowser.Listener>, second as MediaBrowser.Listener)
                return
            }
            18 -> {
                // Kind 18 forwards a consumer and its media source listener to a static helper on
                // the event dispatcher.
                MediaSourceEventListener.EventDispatcher.a(
                    first as Consumer<MediaSourceEventListener>,
                    second as MediaSourceEventListener
                )
                return
            }
            19 -> {
                val tables = second as Array<String>
                Arrays.copyOf(tables, tables.size)
                throw NullPointerException()
            }
            20 -> {
                // Kind 20 forwards the observer and a listener to a static helper on
                // NetworkTypeObserver.
                NetworkTypeObserver.a(first as NetworkTypeObserver, second as NetworkTypeObserver.Listener)
                return
            }
            21 -> {
                // Kind 21 forwards the helper and its future to a static helper on
                // OfflineLicenseHelper.
                OfflineLicenseHelper.b(
                    first as OfflineLicenseHelper,
                    second as com.google.common.util.concurrent.SettableFuture<Any?>
                )
                return
            }
            22 -> {
                // Kind 22 forwards the view and a Bitmap to a static helper on PlayerView.
                PlayerView.a(first as PlayerView, second as Bitmap)
                return
            }
            23 -> {
                // Kind 23 forwards the source and its new Timeline to a static helper on
                // PreloadMediaSource.
                PreloadMediaSource.f(first as PreloadMediaSource, second as Timeline)
                return
            }
            24 -> {
                // Kind 24 reads both fields inside the helper, so its casts are checked there
                // rather than here.
                notifyExecutionListeners()
                return
            }
            25 -> {
                // Kind 25 forwards the stream and a byte buffer to a static helper on
                // ReadAheadInputStream.
                ReadAheadInputStream.a(first as ReadAheadInputStream, second as ByteArray)
                return
            }
            26 -> {
                (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
                return
            }
            27 -> {
                // Kind 27 forwards the view and its SurfaceTexture to a static helper on
                // SphericalGLSurfaceView.
                SphericalGLSurfaceView.b(first as SphericalGLSurfaceView, second as SurfaceTexture)
                return
            }
            28 -> {
                val limiter = first as TimeLimiter
                val token = second as StartStopToken
                // Kind 28 stops the work tied to this token through the limiter's launcher, using
                // stop reason 3.
                limiter.launcher.stopWorkWithReason(token, 3)
                return
            }
            else -> {
                // Every kind not matched above lands here, including negative values and values
                // above 28.
                val command = first as Runnable
                val executor = second as TransactionExecutor
                try {
                    command.run()
                } finally {
                    // Running scheduleNext in finally keeps the executor's queue moving even when
                    // the command throws. The exception still propagates after the next task is
                    // scheduled.
                    executor.scheduleNext()
                }
                return
            }
        }
    }
}
