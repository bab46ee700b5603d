/*
 * Packs one target object and a fixed kind into a Runnable, so a single class can serve as the
 * deferred action for many unrelated targets, including as a listener on futures. run casts the
 * target to the type its kind expects, and a mismatched target throws. Most kinds make a single
 * call on the target. Kind 5 runs a longer delegation path that registers a TaskRunnable of kind 6
 * and a DispatchRunnable2 as listeners along the way. Any kind outside 0 to 28 treats the target
 * as a ProcessLifecycleOwner and may move its registry through pause and stop.
 */
package unnamed

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ActionMode
import androidx.activity.ComponentDialog
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.WorkConstraintsTrackerKt
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.utils.Utils
import com.example.internet_speed_testing.InternetSpeedBuilder
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.onesignal.common.threading.Waiter
import com.onesignal.core.internal.application.impl.ApplicationService
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper
import solvotor.pro.R
import solvotor.pro.activity.`GamesTodayActivity$GameDetailsDialogOverlay$1$1$1$1`
import solvotor.pro.activity.LocalStorageActivity
import solvotor.pro.activity.NetworkSpeedActivity
import solvotor.pro.activity.`NetworkSpeedActivity$runSpeedTest$1$1`
import solvotor.pro.activity.PlaylistActivity
import solvotor.pro.activity.SignInActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.ESPNStatsService
import solvotor.pro.utils.LocalNotificationManager
import solvotor.pro.utils.NotificationUsageExamples
import java.io.ByteArrayInputStream
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.JobImpl

// Runs one of several deferred actions on the held target; kind selects the action.
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        val obj = target
        when (kind) {
            // Kinds 0, 4, 7 to 12, 15, 22, 25 and 26 only hand the target to a static method of
            // its own class, and the result of that method is not used.
            0 -> AndroidComposeViewAccessibilityDelegateCompat.a(obj as AndroidComposeViewAccessibilityDelegateCompat)
            1 -> {
                val provider = obj as AndroidTextContextMenuToolbarProvider
                val actionMode: ActionMode? = provider.h
                // With no action mode held, this kind does nothing; otherwise the mode is
                // finished.
                if (actionMode != null) {
                    actionMode.finish()
                }
            }
            // Here the target is a Waiter, passed to a static method of ApplicationService rather
            // than of its own class.
            2 -> ApplicationService.b(obj as Waiter)
            3 -> (obj as CarouselLayoutManager).q1()
            4 -> ComponentDialog.a(obj as ComponentDialog)
            5 -> {
                val constraintTrackingWorker = obj as ConstraintTrackingWorker
                // Once A reports cancelled, the whole kind ends without reading the class name or
                // building a delegate, and none of the branches below pass anything to A.h.
                if (!constraintTrackingWorker.A.isCancelled()) {
                    val className = constraintTrackingWorker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    Logger.a()
                    // A null or empty class name skips delegation and passes Failure to A.h in the
                    // final else.
                    if (className != null && className.length != 0) {
                        // The delegate is built by workerFactory from the class name and the
                        // worker's s field; a null delegate also ends in Failure.
                        constraintTrackingWorker.B = constraintTrackingWorker.workerFactory.b(constraintTrackingWorker.applicationContext, className, constraintTrackingWorker.s)
                        if (constraintTrackingWorker.B == null) {
                            val settableFuture = constraintTrackingWorker.A
                            settableFuture.h(ListenableWorker.Result.Failure())
                        } else {
                            val workManagerImpl = WorkManagerImpl.g(constraintTrackingWorker.applicationContext)
                            val workSpecDao: WorkSpecDao = workManagerImpl.c.w()
                            val uuid = constraintTrackingWorker.id.toString()
                            // The WorkSpec is read from the DAO by this worker's id as a string;
                            // when none comes back, the result is Failure.
                            val workSpec: WorkSpec? = workSpecDao.j(uuid)
                            if (workSpec == null) {
                                val settableFuture2 = constraintTrackingWorker.A
                                settableFuture2.h(ListenableWorker.Result.Failure())
                            } else {
                                val workConstraintsTracker = WorkConstraintsTracker(workManagerImpl.j)
                                val constraintsDispatcher: ExecutorCoroutineDispatcherImpl = workManagerImpl.d.b()
                                // The constraints job from WorkConstraintsTrackerKt.a is handed to
                                // a kind 6 TaskRunnable listening on A, which calls a(null) on
                                // that job. It is registered before the constraint check, so it is
                                // attached on both the Retry path and the start path.
                                val constraintsJob: JobImpl = WorkConstraintsTrackerKt.a(workConstraintsTracker, workSpec, constraintsDispatcher, constraintTrackingWorker)
                                constraintTrackingWorker.A.addListener(TaskRunnable(constraintsJob, 6), SynchronousExecutor())
                                // Constraints that the tracker rejects for this WorkSpec give
                                // Retry rather than Failure, so WorkManager may schedule the work
                                // again.
                                if (!workConstraintsTracker.a(workSpec)) {
                                    val settableFuture3 = constraintTrackingWorker.A
                                    settableFuture3.h(ListenableWorker.Result.Retry())
                                } else {
                                    try {
                                        val listenableWorker: ListenableWorker = constraintTrackingWorker.B!!
                                        // The delegate's own startWork future gets a
                                        // DispatchRunnable2 of kind 6, built from this worker and
                                        // that future, as its listener on backgroundExecutor.
                                        val startWork: ListenableFuture<ListenableWorker.Result> = listenableWorker.startWork()
                                        startWork.addListener(DispatchRunnable2(constraintTrackingWorker, startWork, 6), constraintTrackingWorker.backgroundExecutor)
                                    } catch (unused: Throwable) {
                                        // A throwable from starting the delegate is caught; under
                                        // a lock on y, a true z gives Retry and a false z gives
                                        // Failure.
                                        synchronized(constraintTrackingWorker.y) {
                                            if (constraintTrackingWorker.z) {
                                                val settableFuture5 = constraintTrackingWorker.A
                                                settableFuture5.h(ListenableWorker.Result.Retry())
                                            } else {
                                                val settableFuture6 = constraintTrackingWorker.A
                                                settableFuture6.h(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        val settableFuture7 = constraintTrackingWorker.A
                        settableFuture7.h(ListenableWorker.Result.Failure())
                    }
                }
            }
            // Body of the listener registered in kind 5: calls a with null on the held JobImpl.
            6 -> (obj as JobImpl).a(null)
            7 -> CoroutineWorker.a(obj as CoroutineWorker)
            8 -> DefaultAnalyticsCollector.Q(obj as DefaultAnalyticsCollector)
            9 -> DefaultAudioSink.b(obj as DefaultAudioSink)
            10 -> DefaultPreloadManager.h(obj as DefaultPreloadManager)
            11 -> DefaultTimeBar.b(obj as DefaultTimeBar)
            12 -> DownloadHelper.g(obj as DownloadHelper)
            13 -> (obj as `GamesTodayActivity$GameDetailsDialogOverlay$1$1$1$1`).i.value = false
            14 -> (obj as ESPNStatsService.ESPNListListener).onFinished()
            15 -> FadeViewHelper.a(obj as FadeViewHelper)
            16 -> {
                val notifier = obj as ForegroundNotifier
                val current = notifier.y
                // y is cleared only when y and z are both true; for example, y true and z false
                // leaves y true, and y false stays false.
                notifier.y = if (current && notifier.z) false else current
            }
            17 -> (obj as HlsSampleStreamWrapper.Callback).onPrepared()
            18 -> {
                val activity: Activity = obj as LocalStorageActivity
                // Kind 18 checks only isFinishing before showing the preview dialog, while kind 28
                // also checks isDestroyed.
                if (!activity.isFinishing) {
                    DialogUtil.showImagePreviewDialog(activity)
                }
            }
            19 -> {
                val inputStream = obj as ByteArrayInputStream
                Utils.b(inputStream)
            }
            20 -> {
                val lottieTask = obj as LottieTask<*>
                lottieTask.d()
            }
            21 -> (obj as MediaController).release()
            22 -> MediaSessionService.d(obj as MediaSessionService)
            23 -> {
                val activity = obj as NetworkSpeedActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // With no network, a toast is shown, isLoading drops to false and no test
                    // starts; otherwise isTesting becomes true before the InternetSpeedBuilder is
                    // filled in and its b is called.
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        Toasty.show(activity, activity.getString(R.string.msg_internet_not_detected))
                        activity.isLoading.value = false
                    } else {
                        activity.isTesting.value = true
                        val internetSpeedBuilder = InternetSpeedBuilder()
                        internetSpeedBuilder.f = activity
                        internetSpeedBuilder.d = `NetworkSpeedActivity$runSpeedTest$1$1`(activity)
                        internetSpeedBuilder.c = "https://speedtest.example/uploads/1Mo.dat"
                        internetSpeedBuilder.b = 1
                        internetSpeedBuilder.b()
                    }
                }
            }
            24 -> {
                val examples = obj as NotificationUsageExamples
                val localNotificationManager: LocalNotificationManager = examples.notificationManager
                val context: Context = localNotificationManager.context
                val intent = Intent(context, SignInActivity::class.java)
                // The flags passed to getActivity depend on the platform level, with one value
                // from API 31 upward and another below it; the request code is 0.
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= 31) 201326592 else 134217728)
                val priority = NotificationCompat.Builder(context, "security_channel")
                    .setSmallIcon(R.drawable.ic_warning)
                    .setContentTitle(context.getString(R.string.action_connection_error))
                    .setContentText(context.getString(R.string.txt_connection_error))
                    .setPriority(1)
                priority.setContentIntent(pendingIntent)
                val autoCancel = priority.setAutoCancel(true)
                val style = NotificationCompat.BigTextStyle()
                // The big text uses a resource id given as a plain number, and the same id
                // supplies the last text stored by addLocalNotification below.
                style.bigText(context.getString(2131951847))
                autoCancel.setStyle(style)
                val notificationManager: NotificationManager? = localNotificationManager.notificationManager
                // Posting and recording happen together and only when the manager is present, so a
                // missing manager leaves both the notification shade and prefs untouched. Reusing
                // id 1012 makes a later post of this kind replace the earlier notification.
                if (notificationManager != null) {
                    notificationManager.notify(1012, autoCancel.build())
                    localNotificationManager.prefs.addLocalNotification("connection_issue", context.getString(R.string.action_connection_error), context.getString(R.string.txt_connection_error), context.getString(2131951847))
                }
            }
            25 -> PlaybackVideoGraphWrapper.b(obj as PlaybackVideoGraphWrapper)
            26 -> PlayerControlView.b(obj as PlayerControlView)
            27 -> (obj as PlayerView).invalidate()
            28 -> {
                val activity: Activity = obj as PlaylistActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    DialogUtil.showImagePreviewDialog(activity)
                }
            }
            else -> {
                // Pause is judged before stop: when y is 0, z becomes true and ON_PAUSE is sent;
                // then, when s is 0 and z is true, ON_STOP is sent and A becomes true. For
                // example, y 0 and s 0 send both events in one run, while y 1 and s 0 with z false
                // send neither.
                val owner = obj as ProcessLifecycleOwner
                val lifecycleRegistry: LifecycleRegistry = owner.C
                if (owner.y == 0) {
                    owner.z = true
                    lifecycleRegistry.c(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.s == 0 && owner.z) {
                    lifecycleRegistry.c(Lifecycle.Event.ON_STOP)
                    owner.A = true
                }
            }
        }
    }
}
