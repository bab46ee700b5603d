/*
 * Packs many unrelated callbacks into one class: the constructor stores a target object and an
 * integer kind, and each interface method reads target as the one type that method expects.
 * Methods with several bodies branch on kind, and their else branch catches every unlisted value,
 * so an unexpected kind still runs that branch's cast. The callbacks cover Guava graphs, Gson
 * constructors, Firebase component factories, Play services task continuations, Media3 listeners
 * and the app's own screens. The longest path is kind 15 of c, which builds the crash reporting
 * core from container dependencies and app resources and returns null when package info cannot be
 * read.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.FocusFinderCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.LiveData
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.AppData
import com.google.firebase.crashlytics.internal.common.BuildIdInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import com.google.firebase.crashlytics.internal.common.IdManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import solvotor.pro.activity.CatchUpActivity
import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.CatchUpLiveActivity
import solvotor.pro.activity.CategoriesActivity
import solvotor.pro.activity.DialogActivity
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.FilterActivity
import solvotor.pro.activity.ui.BlackPantherActivity
import solvotor.pro.activity.ui.ChristmasActivity
import solvotor.pro.activity.ui.GlossyActivity
import solvotor.pro.activity.ui.HalloweenActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.legacy.InterAdListener
import solvotor.pro.viewmodel.CatchUpViewModel

import io.reactivex.functions.Consumer

import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/** Shared callback implementation; [kind] selects which callback body runs for [target]. */
@Suppress("UNCHECKED_CAST")
class ListenerAdapter(target: Any?, kind: Int) : Function<Any?, Any?>, ActivityResultCallback<Any?>,
        ListenerSet.Event<Any?>, AccessibilityViewCommand, InterAdListener, ComponentFactory<Any?>,
        ObjectConstructor<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
        DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>, DialogUtil.CancelListener,
        RequirementsWatcher.Listener, DialogUtil.ChildCountListener, DialogUtil.FilterDialogListener,
        Consumer<Any?>, BinarySearchSeeker.SeekTimestampConverter,
        FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter {

    /**
     * Read only by apply, b, c, construct, onInterAdEvent, invoke and then; every other method
     * ignores it, so one instance can serve any of those and still run a fixed body.
     */
    val kind: Int = kind

    /**
     * Every method except the kind 11 path of c casts this to a concrete type, so passing a target
     * of the wrong type fails with ClassCastException at call time rather than at construction.
     */
    val target: Any? = target

    override fun onChildCountSelected(i: Int) {
        val activity = this.target as ExoPlayerLiveActivity
        activity.handleChildCountSelected()
    }

    /**
     * Nothing is shown when messaging.d is null, so the message is dropped silently. Otherwise the
     * callbacks object takes seven fields of messaging.a plus the message's a and b.
     */
    override fun accept(o: Any?) {
        val messaging = this.target as FirebaseInAppMessaging
        val message = o as TriggeredInAppMessage
        val display = messaging.d
        if (display != null) {
            val inAppMessage = message.a
            val factory = messaging.a
            val triggeringEvent = message.b
            display.displayMessage(inAppMessage, DisplayCallbacksImpl(factory.a, factory.b, factory.c, factory.d,
                    factory.e, factory.f, factory.g, inAppMessage, triggeringEvent))
        }
    }

    /**
     * Kind 0 passes the input straight to the Network. Every other kind treats the input as an
     * EndpointPair and looks up the value between its two ends.
     */
    override fun apply(o: Any?): Any? {
        when (this.kind) {
            0 -> return (this.target as Network<Any?, Any?>).j(o)
            else -> {
                val graph = this.target as ValueGraph<Any?, Any?>
                val pair = o as EndpointPair<Any?>
                val value = graph.h(pair.s, pair.y)
                // A missing edge value makes this throw NullPointerException instead of returning
                // null.
                Objects.requireNonNull(value)
                return value
            }
        }
    }

    /**
     * Kind 2 forwards the input to the function currently held in the MutableState, so replacing
     * that state's value changes later behaviour without re-registering. Kinds 5, 10 and 28 and
     * any other kind share one body and differ only in which activity the target is cast to.
     */
    override fun b(o: Any?) {
        when (this.kind) {
            2 -> {
                ((this.target as MutableState<*>).value as Function1<Any?, Any?>).invoke(o)
            }
            5 -> {
                val activity = this.target as BlackPantherActivity
                val result = o as ActivityResult
                // A toast is shown only when s is -1. For any other value the callback does
                // nothing, so no message appears.
                if (result.s == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            10 -> {
                val activity = this.target as ChristmasActivity
                val result = o as ActivityResult
                if (result.s == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            28 -> {
                val activity = this.target as GlossyActivity
                val result = o as ActivityResult
                if (result.s == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
            else -> {
                val activity = this.target as HalloweenActivity
                val result = o as ActivityResult
                if (result.s == -1) {
                    Toasty.show(activity, "Canal enviado para a Tela Inicial com sucesso!")
                }
            }
        }
    }

    /**
     * Kind 11 returns the stored target unchanged. Kinds 15, 24 and any other kind build a
     * component from the container, with every unlisted kind going to the messaging registrar.
     */
    override fun c(container: ComponentContainer): Any? {
        when (this.kind) {
            11 -> return this.target
            15 -> {
                val registrar = this.target as CrashlyticsRegistrar
                // Captured before any dependency lookup so the check at the end measures the whole
                // build, including resource reads and settings setup.
                val startTime = System.currentTimeMillis()
                val app = container.a(FirebaseApp::class.java) as FirebaseApp
                val installations = container.a(FirebaseInstallationsApi::class.java) as FirebaseInstallationsApi
                val nativeComponent = container.h(CrashlyticsNativeComponent::class.java)
                val analyticsConnector = container.h(AnalyticsConnector::class.java)
                val remoteConfig = container.h(FirebaseRemoteConfigInterop::class.java)
                // The three registrar fields select which executors come out of the container.
                // Background and blocking go into the worker pair below, and listener is used only
                // for the settings failure listener.
                val backgroundExecutor = container.d(registrar.a) as ExecutorService
                val blockingExecutor = container.d(registrar.b) as ExecutorService
                val listenerExecutor = container.d(registrar.c) as ExecutorService
                app.a()
                val context = app.a
                val packageName = context.packageName
                val logger = Logger.a
                logger.a(4)
                val workers = CrashlyticsWorkers(backgroundExecutor, blockingExecutor)
                val fileStore = FileStore(context)
                val arbiter = DataCollectionArbiter(app)
                val idManager = IdManager(context, packageName, installations, arbiter)
                val nativeProxy = CrashlyticsNativeComponentDeferredProxy(nativeComponent)
                val analyticsProxy = AnalyticsDeferredProxy(analyticsConnector)
                val sessionsSubscriber = CrashlyticsAppQualitySessionsSubscriber(arbiter, fileStore)
                // The subscriber is registered before the core is created, and the same instance
                // is then passed into the core, so both share it.
                FirebaseSessionsDependencies.d(sessionsSubscriber)
                val remoteConfigProxy = RemoteConfigDeferredProxy(remoteConfig)
                // The same deferred analytics proxy is wrapped twice in separate
                // AnalyticsProxyAdapter instances, filling two consecutive constructor slots.
                val core = CrashlyticsCore(app, idManager, nativeProxy, arbiter, AnalyticsProxyAdapter(analyticsProxy),
                        AnalyticsProxyAdapter(analyticsProxy), fileStore, sessionsSubscriber, remoteConfigProxy, workers)
                app.a()
                val applicationId = app.c.b
                // Looks up a string resource by name. When the first name gives id 0, the second
                // name is tried, and an id of 0 from both leaves mappingFileId null.
                var mappingFileResId = CommonUtils.d(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (mappingFileResId == 0) {
                    mappingFileResId = CommonUtils.d(context, "com.crashlytics.android.build_id", "string")
                }
                val mappingFileId = if (mappingFileResId != 0) context.resources.getString(mappingFileResId) else null
                val buildIds = ArrayList<BuildIdInfo>()
                val libsResId = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
                val archsResId = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
                val buildIdsResId = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
                // All three array resources must exist; if any id is 0, buildIds stays empty and
                // only a debug-level call is made.
                if (libsResId != 0 && archsResId != 0 && buildIdsResId != 0) {
                    val libs = context.resources.getStringArray(libsResId)
                    val archs = context.resources.getStringArray(archsResId)
                    val ids = context.resources.getStringArray(buildIdsResId)
                    // The arrays are zipped by index, so unequal lengths would misalign entries.
                    // For example, sizes 3, 3 and 2 fail this check and no entries are added at
                    // all.
                    if (libs.size == ids.size && archs.size == ids.size) {
                        for (i in ids.indices) {
                            buildIds.add(BuildIdInfo(libs[i], archs[i], ids[i]))
                        }
                    } else {
                        // The formatted message is built but never logged
                        String.format("Lengths did not match: %d %d %d", libs.size, archs.size, ids.size)
                        logger.a(3)
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", libsResId, archsResId, buildIdsResId)
                    logger.a(3)
                }
                logger.a(3)
                for (info in buildIds) {
                    val libraryName = info.a
                    logger.a(3)
                }
                val platformProvider = DevelopmentPlatformProvider(context)
                // Declared outside the try so the values read from package info can still be
                // passed to SettingsController after AppData is built.
                var versionCode: String? = null
                var versionName: String? = null
                val appData: AppData? = try {
                    val appPackageName = context.packageName
                    val installerPackageName = idManager.d()
                    val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
                    // On API 28 and later the long version code is used; below that the int
                    // versionCode field is the only one available.
                    versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toString()
                            else packageInfo.versionCode.toString()
                    // A missing versionName becomes "0.0" so AppData and settings always receive a
                    // non-null string.
                    versionName = packageInfo.versionName ?: "0.0"
                    AppData(applicationId, mappingFileId, buildIds, installerPackageName, appPackageName, versionCode,
                            versionName, platformProvider)
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the app's own package cannot be found, appData is null, the whole
                    // settings and core start-up is skipped, and c returns null for this kind.
                    logger.b()
                    null
                }
                var crashlytics: FirebaseCrashlytics? = null
                if (appData != null) {
                    logger.a(2)
                    val settingsController = SettingsController.a(context, applicationId, idManager,
                            HttpRequestFactory(), versionCode, versionName, fileStore, arbiter)
                    // Failures of the settings task are delivered on the listener executor to a
                    // FailureListener built with 13; success needs no handler here.
                    settingsController.e(workers).addOnFailureListener(listenerExecutor, FailureListener(13))
                    // The follow-up task is queued only when core.d reports true for this app data
                    // and settings. The FirebaseCrashlytics wrapper is created either way.
                    if (core.d(appData, settingsController)) {
                        core.o.a.a(CrashlyticsCoreTask(core, settingsController, 0))
                    }
                    crashlytics = FirebaseCrashlytics(core)
                }
                // A build taking more than 16 ms triggers one extra debug-level logger call. It
                // has no effect on the returned value.
                if (System.currentTimeMillis() - startTime > 16L) {
                    logger.a(3)
                }
                return crashlytics
            }
            24 -> return FirebaseInAppMessagingDisplayRegistrar.a(this.target as FirebaseInAppMessagingDisplayRegistrar,
                    container)
            else -> return FirebaseInAppMessagingRegistrar.a(this.target as FirebaseInAppMessagingRegistrar, container)
        }
    }

    /**
     * Kind 12 builds instances from a stored Constructor; any other kind treats the target as a
     * Class and uses ConstructorConstructor.e.
     */
    override fun construct(): Any? {
        when (this.kind) {
            12 -> return ConstructorConstructor.s(this.target as Constructor<*>)
            else -> return ConstructorConstructor.e(this.target as Class<*>)
        }
    }

    /**
     * Ignores kind and delegates to DefaultTrackSelector.a with the stored Parameters, then casts
     * the result to the typed list.
     */
    override fun create(i: Int, group: TrackGroup, supportFlags: IntArray): List<DefaultTrackSelector.TrackInfo> {
        return DefaultTrackSelector.a(this.target as DefaultTrackSelector.Parameters, i, group, supportFlags)
                as List<DefaultTrackSelector.TrackInfo>
    }

    /**
     * Re-applies the activity's current filter value, so selecting in the dialog commits whatever
     * currentFilter already holds.
     */
    override fun onFilterSelected() {
        val activity = this.target as FilterActivity
        activity.applyFilter(activity.currentFilter)
    }

    /**
     * Runs when the deferred native component becomes available; the provider is read once here
     * and its result stored in the proxy's b holder.
     */
    override fun e(provider: Provider<Any?>) {
        val proxy = this.target as CrashlyticsNativeComponentDeferredProxy
        Logger.a.a(3)
        proxy.b.set(provider.get() as CrashlyticsNativeComponent)
    }

    override fun f(view: View): Boolean {
        val handleView = this.target as BottomSheetDragHandleView
        // Returns false without touching the sheet when handleView.C is false, so the command is
        // reported as not handled.
        if (!handleView.C) {
            return false
        }
        val behavior = handleView.A
        val fitToContents = behavior.y
        val state = behavior.i0
        // Picks the next state from the current one. Starting at 4 gives 3 when fitToContents
        // holds, else 6. Starting at 3 gives 4 when fitToContents holds, else 6. Any other state
        // goes to 3, or to 4 when handleView.D is false.
        var nextState = 6
        var expandedState = 3
        if (state == 4) {
            if (fitToContents) {
                nextState = expandedState
            }
        } else if (state == 3) {
            if (fitToContents) {
                nextState = 4
            }
        } else {
            if (!handleView.D) {
                expandedState = 4
            }
            nextState = expandedState
        }
        behavior.f(nextState)
        return true
    }

    /**
     * The index from the ad callback selects an entry. Every branch checks bounds first, so an
     * out-of-range or negative index opens nothing.
     */
    override fun onInterAdEvent(i: Int) {
        when (this.kind) {
            7 -> {
                val activity = this.target as CatchUpActivity
                val data = (activity.viewModelLazy.value as CatchUpViewModel).categories.e
                // The LiveData sentinel value LiveData.k is treated as having no data, so nothing
                // opens before categories are loaded.
                val list = (if (data !== LiveData.k) data else null) as List<*>?
                if (list != null && i >= 0 && i < list.size) {
                    val cat = list[i] as ItemCat
                    val intent = Intent(activity, CatchUpLiveActivity::class.java)
                    intent.putExtra("cat_id", cat.id)
                    intent.putExtra("cat_name", cat.name)
                    activity.startActivity(intent)
                }
            }
            8 -> {
                val activity = this.target as CatchUpLiveActivity
                val channels = activity.channels
                // The selected channel's id, name and icon are passed as extras so the EPG screen
                // can open without another lookup.
                if (i >= 0 && i < channels.size) {
                    val intent = Intent(activity, CatchUpEpgActivity::class.java)
                    intent.putExtra("stream_id", (channels[i] as ItemChannel).streamID)
                    intent.putExtra("stream_name", (channels[i] as ItemChannel).name)
                    intent.putExtra("stream_icon", (channels[i] as ItemChannel).streamIcon)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val activity = this.target as CategoriesActivity
                val categories = activity.categories
                if (i >= 0 && i < categories.size) {
                    val cat = categories[i] as ItemCat
                    val spHelper = activity.spHelper
                    val intent: Intent
                    // Only a stored value of exactly 1 opens EPGOneActivity; the default 2 and
                    // every other value open EPGTwoActivity.
                    if (spHelper.sharedPreferences.getInt("is_theme_epg", 2) == 1) {
                        intent = Intent(activity, EPGOneActivity::class.java)
                    } else {
                        intent = Intent(activity, EPGTwoActivity::class.java)
                    }
                    intent.putExtra("cat_id", cat.id)
                    intent.putExtra("cat_name", cat.name)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Ignores kind and forwards both views with the stored FocusFinderCompat to its static helper.
     */
    override fun get(view: View, otherView: View): View? {
        return FocusFinderCompat.a(this.target as FocusFinderCompat, view, otherView)
    }

    override fun dismiss() {
        val activity = this.target as DialogActivity
        activity.closeDialog()
    }

    /**
     * Kind 3 notifies the listener about a MediaSource; any other kind treats the target as a
     * PreloadException and reports it instead.
     */
    override fun invoke(o: Any?) {
        when (this.kind) {
            3 -> BasePreloadManager.a(this.target as MediaSource, o as BasePreloadManager.Listener)
            else -> BasePreloadManager.e(this.target as PreloadException, o as BasePreloadManager.Listener)
        }
    }

    /**
     * Forwards the watcher and its new requirement flags unchanged to the stored DownloadManager.
     */
    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, i: Int) {
        DownloadManager.a(this.target as DownloadManager, watcher, i)
    }

    /**
     * The incoming task is never inspected, so this continuation runs whatever the previous task's
     * outcome was. Kind 16 returns the Task produced by the Callable, while any other kind runs
     * the Runnable and returns a task already completed with null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            16 -> return (this.target as Callable<*>).call() as Task<*>
            else -> {
                (this.target as Runnable).run()
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Ignores kind; the stream metadata maps a time in microseconds to a sample number, which the
     * seeker then uses as its search target.
     */
    override fun timeUsToTargetTime(l: Long): Long {
        return (this.target as FlacStreamMetadata).getSampleNumber(l)
    }
}
