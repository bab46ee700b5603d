/*
 * One class implements many single-method interfaces from media, Firebase, Gson, Coil, RxJava and
 * Compose. An instance can therefore be handed to any of them, with the kind field choosing
 * behaviour inside the methods that branch on it. Methods that do not branch behave the same for
 * every kind. A caller only gets a meaningful result from the method that matches the kind it was
 * built with. An unexpected kind falls into whatever each method's else branch does.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import androidx.compose.animation.core.Easing
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession

import coil.EventListener
import coil.request.ImageRequest

import com.google.android.datatransport.Transformer
import com.google.common.base.Function
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

/**
 * Kind is not validated; any value not named in a method's when branches takes that method's else
 * branch.
 */
class FunctionDispatcher(
    val kind: Int
) : ObjectConstructor<Any?>,
    Function<Any?, Any?>,
    Transformer<Any?, Any?>,
    DebugViewProvider,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    Consumer<Any?>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    DefaultMediaNotificationProvider.NotificationIdProvider,
    TrackSelector.InvalidationListener,
    TrackSelector.Factory,
    io.reactivex.functions.Consumer<Any?>,
    DrmSessionManager.DrmSessionReference,
    EventListener.Factory,
    Easing,
    ComponentFactory<Any?> {
    override fun transform(fraction: Float): Float {
        // Any kind other than 24 returns the fraction unchanged, giving linear easing.
        return when (kind) {
            // Bounce-out curve
            24 -> if (fraction < 0.36363637f) {
                // All four segments are parabolas with the same 7.5625 factor, shifted to meet.
                // For example, 0.36363637 gives about 1.0 at the end of the first segment. 0.5
                // gives about 0.015625 + 0.75 = 0.765625, and 1.0 gives 0.015625 + 0.984375 = 1.0.
                7.5625f * fraction * fraction
            } else if (fraction < 0.72727275f) {
                val shifted = fraction - 0.54545456f
                7.5625f * shifted * shifted + 0.75f
            } else if (fraction < 0.90909094f) {
                val shifted = fraction - 0.8181818f
                7.5625f * shifted * shifted + 0.9375f
            } else {
                val shifted = fraction - 0.95454544f
                7.5625f * shifted * shifted + 0.984375f
            }

            else -> fraction
        }
    }

    /**
     * Both the media3 Consumer and the RxJava Consumer resolve to this one method. Kinds 8, 9 and
     * 10 raise DRM keys removed, loaded and restored events on the dispatcher.
     */
    override fun accept(key: Any?) {
        when (kind) {
            8 -> (key as DrmSessionEventListener.EventDispatcher).drmKeysRemoved()
            9 -> (key as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
            10 -> (key as DrmSessionEventListener.EventDispatcher).drmKeysRestored()
            // Errors are ignored
            else -> Unit
        }
    }

    /**
     * Guava Function and datatransport Transformer both resolve to this method. Kinds 1 and 3 turn
     * a Cue into a Bundle, kind 2 reads a Cue back, and 4 encodes subtitle cues. Kind 5 serialises
     * a crash report to UTF-8 JSON bytes, and 17 to 20 convert track data to and from Bundles.
     */
    override fun apply(bundle: Any?): Any? {
        return when (kind) {
            1 -> {
                val cue = bundle as Cue
                val cueBundle = cue.c()
                val bitmap = cue.d
                if (bitmap != null) {
                    val baos = ByteArrayOutputStream()
                    // If compress returns false, checkState throws, so a failed encode never
                    // stores partial bytes. The quality argument is ignored for lossless PNG.
                    Assertions.checkState(
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            0,
                            baos
                        )
                    )
                    // Kind 1 carries the bitmap as PNG bytes, while kind 3 stores the Bitmap
                    // object itself as a Parcelable.
                    cueBundle.putByteArray(Cue.w, baos.toByteArray())
                }
                cueBundle
            }

            2 -> Cue.b(bundle as Bundle)
            3 -> {
                val cue = bundle as Cue
                val cueBundle = cue.c()
                val bitmap = cue.d
                if (bitmap != null) {
                    cueBundle.putParcelable(Cue.v, bitmap)
                }
                cueBundle
            }

            4 -> CuesWithTimingSubtitle.a(bundle as CuesWithTiming)
            5 -> {
                val input = bundle as CrashlyticsReport
                val charset = Charset.forName("UTF-8")
                val transform = CrashlyticsReportJsonTransform.a
                transform.b(input).toByteArray(charset)
            }

            17 -> (bundle as TrackGroupArray).toBundle()
            18 -> (bundle as DefaultTrackSelector.SelectionOverride).toBundle()
            19 -> TrackGroupArray.fromBundle(bundle as Bundle)
            20 -> DefaultTrackSelector.SelectionOverride.fromBundle(bundle as Bundle)
            else -> {
                // Every kind not listed above lands here, including 26 set by the EventGDTLogger
                // constructor. It encodes a SessionEvent to UTF-8 bytes, and the !! throws if the
                // encoder returns null.
                val input = bundle as SessionEvent
                val encodedString = SessionEvents.b.b(input)
                encodedString!!.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            // The container argument is unused; kind 28 returns the executor from
            // ExecutorsRegistrar.a and every other kind the one from ExecutorsRegistrar.c.
            28 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            else -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        }
    }

    override fun construct(): Any? {
        return ConstructorConstructor.t()
    }

    override fun create(imageRequest: ImageRequest): EventListener {
        return CoilEventListeners.createEventListener(imageRequest)
    }

    /**
     * Each call builds a new DefaultTrackSelector bound to the player's context, regardless of
     * kind.
     */
    override fun createTrackSelector(playerContext: Context): TrackSelector {
        return DefaultTrackSelector(playerContext)
    }

    override fun getConstructor(): Constructor<*> {
        return when (kind) {
            // Kind 11 takes the constructor from DefaultExtractorsFactory.a(), any other kind from
            // b().
            11 -> DefaultExtractorsFactory.a()
            else -> DefaultExtractorsFactory.b()
        }
    }

    override fun getNotificationId(session: MediaSession): Int {
        return when (kind) {
            // Kind 13 computes the id through DefaultMediaNotificationProvider.a, any other kind
            // through the Builder's b.
            13 -> DefaultMediaNotificationProvider.a(session)
            else -> DefaultMediaNotificationProvider.Builder.b(session)
        }
    }

    override fun invoke(listener: AnalyticsListener, eventFlags: FlagSet) {
        DefaultAnalyticsCollector.o0(listener, eventFlags)
    }

    override fun onRendererCapabilitiesChanged(renderer: Renderer) {
        // Passes this instance along with the renderer, so the helper receives the same
        // dispatcher.
        TrackSelectorDefaults.onRendererInvalidated(this, renderer)
    }

    override fun onTrackSelectionsInvalidated() {
        when (kind) {
            // Kind 15 notifies DefaultPreloadManager, any other kind notifies DownloadHelper.
            15 -> DefaultPreloadManager.g()
            else -> DownloadHelper.b()
        }
    }

    override fun release() {
        ShutdownHelper.release()
    }

    /**
     * The logger argument is discarded; this constructor only fixes the kind at 26, which apply
     * sends to the session event encoder.
     */
    constructor(unused: EventGDTLogger) : this(26)
}
