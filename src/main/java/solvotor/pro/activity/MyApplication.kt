/*
 * Sets up the app process: it installs MultiDex, supplies Coil's image loader and, in onCreate,
 * registers activity and process lifecycle hooks before starting SDK work on a background
 * coroutine. That coroutine initialises analytics, then OneSignal (login, permission request and a
 * notification click listener), then conditionally AdMob. Each step sits in its own try block, so
 * one failure does not stop the later steps. When the whole process comes to the foreground,
 * onResume refreshes repository data for logged-in users. A tapped notification whose data names a
 * series, movie or channel is looked up in the Room database and opens the matching screen.
 */
package solvotor.pro.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.StrictMode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import coil.ImageLoader
import coil.ImageLoaderFactory

import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

import dagger.hilt.EntryPoints
import dagger.hilt.android.HiltAndroidApp

import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.helper.LottieUtils
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdInitListener
import unnamed.AppCrashHandler
import unnamed.CacheProvider

@HiltAndroidApp
class MyApplication : Hilt_MyApplication(), DefaultLifecycleObserver, ImageLoaderFactory {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException because it is lateinit.
         */
        lateinit var instance: MyApplication
            private set
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can be loaded by anything
        // onCreate touches.
        MultiDex.install(this)
    }

    /**
     * Coil calls this factory once, when the app-wide loader is first needed. The memory and disk
     * caches each come from a CacheProvider lambda, and the two differ only in their integer
     * argument.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache(CacheProvider(this, 0) as () -> coil.memory.MemoryCache)
            .diskCache(CacheProvider(this, 1) as () -> coil.disk.DiskCache)
            .crossfade(true)
            .allowHardware(true)
            .build()
    }

    override fun onCreate() {
        super<Hilt_MyApplication>.onCreate()
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // An empty builder yields a VM policy with no detections, replacing any VM policy set
        // before this point.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            // The flag is re-read on every resume, so a change to it takes effect the next time
            // any activity comes to the front. Any failure, such as a missing content view, is
            // ignored.
            override fun onActivityResumed(activity: Activity) {
                try {
                    val isLottiePaused =
                        SPHelper(applicationContext).prefs.getBoolean("is_lottie_paused", false)
                    val rootView = activity.findViewById<android.view.View>(android.R.id.content)
                    LottieUtils.setLottiePaused(
                        rootView,
                        isLottiePaused
                    )
                } catch (e: Exception) {
                }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // The user id becomes the literal string "true" or "false", so crash reports can be
            // grouped by this device check.
            val restricted = DeviceUtils.isRestrictedDevice(this)
            // Crash reports are tagged with whether the device is restricted
            crashlytics.setUserId(restricted.toString())
        } catch (e: Exception) {
        }

        // The scope is created here and never cancelled, so this block runs once per process and
        // outlives any activity.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                FirebaseAnalytics.getInstance(applicationContext)
            } catch (e: Exception) {
            }

            try {
                OneSignal.Debug.logLevel = LogLevel.VERBOSE
                // Must come before login, the permission prompt and addClickListener, which all
                // rely on the initialised SDK.
                OneSignal.initWithContext(this@MyApplication, getString(R.string.onesignal_app_id))

                val spHelper = SPHelper(applicationContext)
                val username = spHelper.username
                // Only a logged-in user with a non-empty username is linked; otherwise the device
                // stays anonymous to OneSignal.
                if (spHelper.isLogged && username.isNotEmpty()) {
                    OneSignal.login(username)
                }

                // The permission prompt is moved to the main thread. The listener below is
                // registered without waiting for it.
                launch(Dispatchers.Main) {
                    try {
                        OneSignal.Notifications.requestPermission(true)
                    } catch (e: Exception) {
                    }
                }

                OneSignal.Notifications.addClickListener(object : INotificationClickListener {
                    override fun onClick(event: INotificationClickEvent) {
                        val additionalData = event.notification.additionalData
                        additionalData?.let {
                            val type = it.optString("type")
                            val id = it.optString("id")

                            // optString returns an empty string for a missing key, so both keys
                            // must be present and non-empty. For example, {"type":"movie"} with no
                            // id is ignored.
                            if (!type.isNullOrEmpty() && !id.isNullOrEmpty()) {
                                // The tap is handled on IO because handleNotificationClick runs
                                // Room queries.
                                CoroutineScope(Dispatchers.IO).launch {
                                    handleNotificationClick(type, id)
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
            }

            try {
                val ctx = applicationContext
                val isRestricted = DeviceUtils.isRestrictedDevice(ctx)
                if (!isRestricted) {
                    // Ads start only on a non-restricted device where premiumFlag is exactly true,
                    // since a null flag fails the check, and adProvider equals "admob".
                    if (Callback.premiumFlag == true && Callback.adProvider == "admob") {
                        MobileAds.initialize(ctx, AdInitListener())
                    }
                }
            } catch (e: Exception) {
            }
        }

        try {
            // Installed last, after the background work has only been launched. It replaces
            // whatever default handler existed at this point.
            Thread.setDefaultUncaughtExceptionHandler(AppCrashHandler(this))
        } catch (e: Exception) {
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    /**
     * Process-level resume fires each time the app as a whole returns to the foreground, not per
     * activity. A logged-out user triggers no reload.
     */
    override fun onResume(owner: LifecycleOwner) {
        try {
            val spHelper = SPHelper(applicationContext)
            if (!spHelper.isLogged) return
            val repo = RoomDbBridge.provideRepository(applicationContext)
            // loadAbout runs off the main thread. Its failures are swallowed, so a failed refresh
            // leaves earlier data in place.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    repo.loadAbout()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    private suspend fun handleNotificationClick(type: String, id: String) {
        try {
            // The database is obtained through a Hilt entry point at call time, inside the same
            // try block as the rest of the handling.
            val appDatabase = EntryPoints.get(applicationContext, DatabaseEntryPoint::class.java)
            .appDatabase()
            val ctx = applicationContext

            // Unknown types, and ids with no matching row, end silently without starting anything.
            when (type) {
                "series" -> {
                    val series = appDatabase.seriesDao().getSeriesById(id)
                    series?.let {
                        val intent = android.content.Intent(ctx, DetailsSeriesActivity::class.java)
                        intent.putExtra("series_id", it.seriesId)
                        intent.putExtra("series_name", it.name)
                        intent.putExtra("series_cover", it.cover)
                        intent.putExtra("series_rating", it.rating)
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity. CLEAR_TOP brings an
                        // existing instance of that screen to the top instead of stacking a
                        // duplicate.
                        intent.flags =
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ctx.startActivity(intent)
                    }
                }

                "movie" -> {
                    val movie = appDatabase.movieDao().getMovieById(id)
                    movie?.let {
                        val intent = android.content.Intent(ctx, DetailsMovieActivity::class.java)
                        intent.putExtra("stream_id", it.streamId)
                        intent.putExtra("stream_name", it.name)
                        intent.putExtra("stream_icon", it.streamIcon)
                        intent.putExtra("stream_rating", it.rating)
                        intent.flags =
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ctx.startActivity(intent)
                    }
                }

                "channel" -> {
                    // Channel ids must parse as Int: "42" becomes 42, while "abc" returns without
                    // opening anything.
                    val channelId = id.toIntOrNull() ?: return
                    val channel = appDatabase.liveChannelDao().getChannelById(channelId)
                    channel?.let {
                        val itemChannel = ItemChannel(
                            it.name ?: "",
                            it.streamId.toString(),
                            it.streamIcon ?: "",
                            it.categoryId ?: ""
                        )
                        val channelList = ArrayList<ItemChannel>()
                        channelList.add(itemChannel)
                        // The intent carries no extras, so the single-item list and sort mode are
                        // stored in Callback before the player is launched.
                        Callback.sortMode = 0
                        Callback.setFilterItems(channelList)
                        val intent =
                            android.content.Intent(ctx, ExoPlayerLiveActivity::class.java)
                        intent.flags =
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ctx.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
