/*
 * Lets one object stand in for many single-method callbacks from Android, Media3, Coil, RxJava,
 * Commons IO, Play Services and Firebase. Each callback casts target to the type its method
 * expects and forwards to it. The interface method the caller invokes decides the code path, and
 * in the shared methods (onActivityResult, accept, execute) kind narrows it further. A kind and
 * target that do not match the cast for the invoked method fail with ClassCastException at call
 * time, so the two must be chosen together when the callback is built. No other state is kept, so
 * every call reads target afresh.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.media3.session.MediaController
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.LauncherActivity
import solvotor.pro.activity.LocalStorageActivity
import solvotor.pro.activity.PlaylistActivity
import solvotor.pro.activity.SignInDeviceActivity
import solvotor.pro.activity.ui.MovieUiActivity
import solvotor.pro.activity.ui.OneUIActivity
import solvotor.pro.activity.ui.RamadanActivity
import solvotor.pro.activity.ui.SportsActivity
import solvotor.pro.activity.ui.VUIActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.GooglePlayUpdateManager
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import java.io.Closeable
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.functions.Function2
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.input.ObservableInputStream
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream

/**
 * Callback implementing several unrelated interfaces; where one method is
 * shared by several uses, [kind] selects the branch to run.
 */
class MultiCallback (
    private val kind: Int,
    private val target: Any
) : OnUserEarnedRewardListener,
    IOFunction<Closeable, Any>,
    EventListener.Factory,
    Consumer<Any>,
    GooglePlayUpdateManager.UpdateCheckListener,
    ActivityResultCallback<Any>,
    androidx.media3.common.util.Consumer<Any>,
    IOConsumer<Any>,
    DialogUtil.LogoutListener,
    FlowableOnSubscribe<Any>,
    CacheWriter.ProgressListener,
    ProgressiveMediaExtractor.Factory,
    Deferred.DeferredHandler<Any>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ReorderingSeiMessageQueue.SeiConsumer,
    ObserverHandle, MetricsLoggerClient.EngagementMetricsLoggerInterface,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>,
    OnCompleteListener<Any?> {

    // DialogUtil.LogoutListener
    override fun onLogout() {
        // Logout clears the stored login type and the saved playlist JSON, then restarts at the
        // device sign-in screen.
        val activity = target as PlaylistActivity
        val spHelper = activity.spHelper
        spHelper.setLoginType("none")
        val jsHelper = JSHelper(activity)
        // A failure while clearing the saved playlist is swallowed, so logout still reaches the
        // sign-in screen.
        try {
            jsHelper.prefs.edit().putString("json_playlist", null).apply()
        } catch (_: Exception) {}
        val intent = Intent(activity, SignInDeviceActivity::class.java)
        intent.flags = 268468224
        intent.putExtra(activity.getString(2131952012), "")
        Toast.makeText(activity, activity.getString(2131952124), 0).show()
        // The toast appears before the sign-in activity starts, and finish() then removes the
        // playlist screen.
        activity.startActivity(intent)
        activity.finish()
    }

    // ActivityResultCallback
    override fun onActivityResult(result: Any) {
        // Kind 6 opens a picked local file in the player. Kinds 8, 10, 16 and 20 only confirm with
        // a toast. Any kind not listed is treated as VUIActivity, so a mismatched kind fails on
        // that cast.
        when (kind) {
            6 -> {
                val activity = target as LocalStorageActivity
                val activityResult = result as ActivityResult
                // The result is ignored if the activity is already finishing or the result code is
                // not -1.
                if (!activity.isFinishing && activityResult.resultCode == -1) {
                    // A result with no Intent, or an Intent with no Uri, returns quietly.
                    val data = activityResult.data?.data ?: return
                    var path: String?
                    try {
                        // The Uri is resolved to a file path through the _data column; with no
                        // cursor, the Uri's own path is used. For example, an empty cursor makes
                        // moveToFirst return false and getString throw, which the catch turns into
                        // a null path.
                        val cursor = activity.contentResolver.query(data, null, null, null, null)
                        if (cursor == null) {
                            path = data.path
                        } else {
                            // use closes the cursor whether or not reading the column throws.
                            path = cursor.use {
                                it.moveToFirst()
                                it.getString(it.getColumnIndex("_data"))
                            }
                        }
                    } catch (_: Exception) {
                        path = null
                    }
                    if (path == null) return
                    // The player receives the resolved file path, not the Uri, as video_url, with
                    // player_type set to local.
                    val intent = Intent(activity, ExoPlayerActivity::class.java)
                    intent.putExtra("player_type", "local")
                    intent.putExtra("video_name", activity.getString(2131952638))
                    intent.putExtra("video_url", path)
                    activity.startActivity(intent)
                }
            }
            // This branch and the three after it share one shape: a toast when the result code is
            // -1, and nothing otherwise.
            8 -> {
                val activity = target as MovieUiActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            10 -> {
                val activity = target as OneUIActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            16 -> {
                val activity = target as RamadanActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            20 -> {
                val activity = target as SportsActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            else -> {
                val activity = target as VUIActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
        }
    }

    // OnUserEarnedRewardListener
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as Helper).rewardEarned = true
    }

    // IOFunction
    override fun apply(stream: Closeable): Any {
        // The argument is only cast, so anything other than a ThresholdingOutputStream fails here.
        // The returned value is always the held byte-array stream.
        val outputStream = stream as ThresholdingOutputStream
        return target as UnsynchronizedByteArrayOutputStream
    }

    // Consumer
    override fun accept(value: Any) {
        // accept serves several consumer interfaces, and kind picks both the target type and the
        // value type. Kinds not listed treat target as an ImmutableList.Builder that collects
        // CuesWithTiming.
        when (kind) {
            3 -> {
                val manager = target as AnalyticsEventsManager
                val response = value as FetchEligibleCampaignsResponse
                // The HashSet keeps each trigger name once, however many campaigns repeat it, and
                // empty names are dropped.
                val keys = HashSet<String>()
                // Both loops visit every campaign and every triggering condition inside it. For
                // example, two campaigns that trigger on the same non-empty name yield a set of
                // size 1.
                for (thickContent in response.H()) {
                    for (triggeringCondition in (thickContent as CampaignProto.ThickContent).K()) {
                        if (!TextUtils.isEmpty(triggeringCondition.E().F())) {
                            keys.add(triggeringCondition.E().F())
                        }
                    }
                }
                // More than 50 distinct names adds a Logging.b() call before the set is handed on.
                if (keys.size > 50) {
                    Logging.b()
                }
                keys.toString()
                Logging.a()
                // The whole set is passed on in a single call, even when it is empty.
                manager.c.a(keys)
            }
            4 -> {
                val helper = target as TestDeviceHelper
                val response = value as FetchEligibleCampaignsResponse
                val sp = helper.a
                // When helper.b is already true, this branch does nothing with the response.
                if (!helper.b) {
                    if (helper.c) {
                        // While helper.c is true, each response increments helper.d. Once d
                        // reaches 5, c is cleared and false is stored under fresh_install, so the
                        // counting stops.
                        helper.d++
                        if (helper.d >= 5) {
                            helper.c = false
                            sp.a("fresh_install", false)
                        }
                    }
                    // One campaign whose H() is true is enough: the loop breaks at the first such
                    // campaign, then helper.b and the stored test_device flag are set to true.
                    var isTest = false
                    for (thickContent in response.H()) {
                        if ((thickContent as CampaignProto.ThickContent).H()) {
                            isTest = true
                            break
                        }
                    }
                    if (isTest) {
                        helper.b = true
                        sp.a("test_device", true)
                        Logging.b()
                    }
                }
            }
            // The listener value and the held controller are passed together to MediaController.a.
            7 -> {
                val controller = target as MediaController
                MediaController.a(value as MediaController.Listener, controller)
            }
            // Each call throws the held IOException, whatever observer is passed.
            9 -> {
                val exception = target as IOException
                val observer = value as ObservableInputStream.Observer
                throw exception
            }
            // The cues and the held extractor are passed to SubtitleExtractor.a.
            21 -> {
                SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            }
            else -> {
                (target as ImmutableList.Builder<Any>).add(value as CuesWithTiming)
            }
        }
    }

    // CacheWriter.ProgressListener
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        // All three progress numbers are forwarded unchanged to the held downloader.
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    // FlowableOnSubscribe
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        (target as ProgrammaticContextualTriggerFlowableModule).a
    }

    // EventListener.Factory
    override fun create(request: ImageRequest): EventListener {
        // The held EventListener and the request go to ImageLoader.Builder.a, and its result is
        // returned as the listener for this request.
        return ImageLoader.Builder.a(target as EventListener, request)
    }

    // Continuation<Any?, Any?>
    override fun then(task: Task<Any?>): Any? {
        // The task's completion counts the latch down once, whether the task succeeded or failed,
        // and the continuation yields null.
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    // TrackSelectionUtil.AdaptiveTrackSelectionFactory
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // Building the adaptive selection is delegated, together with the definition, to the held
        // RandomTrackSelection.Factory.
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    // ProgressiveMediaExtractor.Factory
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        // The held ExtractorsFactory and the player id go to ProgressiveMediaSource.Factory.a,
        // which produces the extractor.
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, playerId)
    }

    // OnCompleteListener
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    // Deferred.DeferredHandler
    override fun handle(provider: Provider<Any>) {
        // When the deferred dependency becomes available, its value overwrites the proxy's field
        // a.
        val proxy = target as ProxyAnalyticsConnector
        proxy.a = provider.get()
    }

    // SynchronizationGuard.CriticalSection
    override fun execute(): Any? {
        // This runs inside the synchronization guard. Kinds 24 and 25 return the store's result,
        // and any other kind treats target as an Uploader and returns null.
        return when (kind) {
            24 -> (target as ClientHealthMetricsStore).c()
            25 -> (target as EventStore).i()
            else -> {
                (target as Uploader).i.a()
                null
            }
        }
    }

    // ReorderingSeiMessageQueue.SeiConsumer
    override fun consume(presentationTimeUs: Long, seiPayload: ParsableByteArray) {
        SeiReader.a(target as SeiReader, presentationTimeUs, seiPayload)
    }

    // ObserverHandle: removes the first registration of the observer
    override fun dispose() {
        val observer = target as Function2<*, *, *>
        synchronized(SnapshotKt.c) {
            // A new list replaces SnapshotKt.h instead of the old one being edited, so a list read
            // earlier keeps its contents. For example, [f, g, f] minus f becomes [g, f].
            SnapshotKt.h = (SnapshotKt.h as Iterable<Any?>) - observer
        }
    }

    // MetricsLoggerClient.EngagementMetricsLoggerInterface
    override fun logEvent(protoBytes: ByteArray) {
        (target as Transport<ByteArray>).send(Event.h(protoBytes))
    }

    // GooglePlayUpdateManager.UpdateCheckListener
    override fun onLauncherReady() {
        // When the update manager reports ready, the launcher continues with
        // navigateAfterConfig().
        val activity = target as LauncherActivity
        activity.navigateAfterConfig()
    }
}
