/*
 * Static adapters, each a single call, cast or field write on a platform, Java or library object.
 * They cover media transport and browser calls, notification styles, network callbacks, LocaleList
 * handling, display HDR queries, streams and Optionals. Only checkForkJoinSupport adds logic of
 * its own; the rest pass their arguments through unchanged and keep no state.
 */
package unnamed;

import android.app.Notification;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.service.media.MediaBrowserService;
import android.text.style.LocaleSpan;
import android.view.Display;
import android.view.inputmethod.EditorInfo;

import androidx.compose.ui.text.platform.AndroidTextPaint;
import androidx.media3.session.MediaSessionService;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver$doObserveNetwork$callback$1;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.Collector;
import java.util.stream.Stream;

public abstract class PlatformApiWrappers {
    public static boolean streamAnyMatch(Stream stream, FileFilterPredicate2 filter) {
        // anyMatch stops at the first element the filter accepts and returns false for an empty
        // stream.
        return stream.anyMatch(filter);
    }

    public static void prepareTransport(MediaController.TransportControls controls) {
        controls.prepare();
    }

    public static void prepareUri(MediaController.TransportControls controls, Uri uri, Bundle extras) {
        controls.prepareFromUri(uri, extras);
    }

    public static void prepareMedia(MediaController.TransportControls controls, String mediaId, Bundle extras) {
        controls.prepareFromMediaId(mediaId, extras);
    }

    public static void prepareSearch(MediaController.TransportControls controls, String query, Bundle extras) {
        controls.prepareFromSearch(query, extras);
    }

    public static Notification.MessagingStyle asMessagingStyle(Object style) {
        // A non-null object of another type fails with a ClassCastException; null casts to null.
        return (Notification.MessagingStyle) style;
    }

    public static void setCompactActionIndices(Notification.DecoratedMediaCustomViewStyle style, int[] indices) {
        // The indices refer to the notification's actions and choose which of them appear in the
        // compact view.
        style.setShowActionsInCompactView(indices);
    }

    public static Bundle browserRootHints(MediaBrowserService service) {
        return service.getBrowserRootHints();
    }

    public static void stopForegroundCompat(MediaSessionService service, int behavior) {
        // Uses the int-flag form of stopForeground, so behavior carries the platform's
        // STOP_FOREGROUND_* values.
        service.stopForeground(behavior);
    }

    public static void notifyChildren(MediaBrowserService service, String parentId, Bundle options) {
        service.notifyChildrenChanged(parentId, options);
    }

    public static void subscribeBrowser(MediaBrowser browser, String parentId, Bundle options, MediaBrowser.SubscriptionCallback callback) {
        browser.subscribe(parentId, options, callback);
    }

    public static void unsubscribeBrowser(MediaBrowser browser, String parentId, MediaBrowser.SubscriptionCallback callback) {
        browser.unsubscribe(parentId, callback);
    }

    public static void registerNetworkCallback(ConnectivityManager manager, NetworkObserver$doObserveNetwork$callback$1 callback) {
        // This wrapper only registers the callback and keeps no reference to it for later
        // unregistering.
        manager.registerDefaultNetworkCallback(callback);
    }

    public static boolean isLocaleListEmpty(LocaleList localeList) {
        return localeList.isEmpty();
    }

    public static int[] hdrTypesOf(Display.HdrCapabilities capabilities) {
        // Returns the HDR type constants the display reports; an array of length zero means it
        // reports none.
        return capabilities.getSupportedHdrTypes();
    }

    public static LocaleList asLocaleList(Object localeList) {
        return (LocaleList) localeList;
    }

    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    public static String localeListToString(LocaleList localeList) {
        return localeList.toString();
    }

    public static int localeListHash(LocaleList localeList) {
        return localeList.hashCode();
    }

    public static Object getOneSignalId(Map map) {
        // A missing key and a key mapped to null both give null, so callers cannot tell the two
        // apart.
        return map.getOrDefault("onesignal_id", null);
    }

    public static void buildCollector(com.google.common.collect.c supplier, com.google.common.collect.d accumulator, com.google.common.collect.b combiner, com.google.common.collect.a finisher, Collector.Characteristics[] characteristics) {
        Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }

    // Throws unless running above API 23 on the common ForkJoinPool.
    public static void checkForkJoinSupport(ExecutorService executor) {
        if (Build.VERSION.SDK_INT > 23) {
            ForkJoinPool forkJoinPool = executor instanceof ForkJoinPool ? (ForkJoinPool) executor : null;
            boolean z = false;
            // An executor that is not a ForkJoinPool becomes null here and so counts as a
            // mismatch, as does any pool other than the common one.
            if (forkJoinPool == null || !forkJoinPool.equals(ForkJoinPool.commonPool())) {
                z = true;
            }
            if (!z) {
                return;
            }
        }
        // throw null raises a NullPointerException, so every path that does not return above ends
        // in that exception.
        throw null;
    }

    public static void createCollector(com.google.common.collect.c supplier, com.google.common.collect.d accumulator, com.google.common.collect.b combiner, com.google.common.collect.a finisher, Collector.Characteristics[] characteristics) {
        Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }

    public static void setHintLocales(EditorInfo info, LocaleList value) {
        info.hintLocales = value;
    }

    public static void clearHintLocales(EditorInfo info) {
        // Null clears any locales hinted to the input method.
        info.hintLocales = null;
    }

    public static LocaleList createLocaleList(Locale[] requested) {
        // The constructor rejects a null element with a NullPointerException and a repeated locale
        // with an IllegalArgumentException.
        return new LocaleList(requested);
    }

    public static LocaleSpan createLocaleSpan(LocaleList locales) {
        return new LocaleSpan(locales);
    }

    public static Display.HdrCapabilities hdrCapabilitiesOf(Display display) {
        return display.getHdrCapabilities();
    }

    public static Optional optionalOf(Object value) {
        // A null value gives an empty Optional rather than an exception.
        return Optional.ofNullable(value);
    }

    public static void applyTextLocales(AndroidTextPaint paint, LocaleList textLocales) {
        // Paint.setTextLocales rejects both a null list and an empty one, so isLocaleListEmpty can
        // be checked first.
        paint.setTextLocales(textLocales);
    }
}
