/*
 * A no-argument factory whose variant selects one value to build or fetch. The options are a zero
 * IntOffset, a field of TextSelectionColorsKt, a new snapshot state observer, a window area
 * controller or a window layout backend. The last two probe the window extensions through a class
 * loader and pick an implementation by device API level and extension level. When probing fails
 * they fall back to an empty controller or to null.
 */
package unnamed;

import android.os.Build;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.text.handwriting.HandwritingDetectorNode;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.unit.IntOffset;
import androidx.window.area.EmptyWindowAreaControllerImpl;
import androidx.window.area.SafeWindowAreaComponentProvider;
import androidx.window.area.WindowAreaController;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.core.BuildConfig;
import androidx.window.core.ConsumerAdapter;
import androidx.window.core.ExtensionsUtil;
import androidx.window.core.VerificationMode;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.SafeWindowLayoutComponentProvider;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi6;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi9;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class WindowLazyFactory implements Function0 {
    public final int variant;

    public WindowLazyFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        WindowLayoutComponent windowLayoutComponent;
        switch (this.variant) {
            case 0:
                // IntOffset(0L) packs x and y, both zero, into one long.
                return new IntOffset(0L);
            case 1:
                return TextSelectionColorsKt.b;
            case 2: {
                ComposeMiscLambda transitionLambda = TransitionKt.a;
                // The observer is built around a ComposeMiscLambda with variant 26 as its executor
                // function. Its field h is then set from Snapshot.Companion.d over its field d, so
                // callers receive it with that step already done.
                SnapshotStateObserver snapshotStateObserver = new SnapshotStateObserver(new ComposeMiscLambda(26));
                snapshotStateObserver.h = Snapshot.Companion.d(snapshotStateObserver.d);
                return snapshotStateObserver;
            }
            case 3: {
                Lazy lazy = WindowAreaController.a;
                Object windowAreaComponent = null;
                // Any throwable from loading the area component is swallowed. This leaves
                // windowAreaComponent null, which selects the empty controller below.
                try {
                    ClassLoader classLoader = WindowAreaController.Companion.class.getClassLoader();
                    if (classLoader != null) {
                        windowAreaComponent = new SafeWindowAreaComponentProvider(classLoader).a();
                    }
                } catch (Throwable unused) {
                    VerificationMode verificationMode = BuildConfig.a;
                    VerificationMode strictMode = VerificationMode.STRICT;
                }
                WindowAreaController controller;
                // The real controller needs all three conditions: SDK above 29, a loaded component
                // and extension level 3 or higher. For example, SDK 33 with level 2 still yields
                // the empty controller.
                if (Build.VERSION.SDK_INT > 29 && windowAreaComponent != null && ExtensionsUtil.a() >= 3) {
                    controller = new WindowAreaControllerImpl();
                    new HashMap<>();
                } else {
                    controller = new EmptyWindowAreaControllerImpl();
                }
                return controller;
            }
            case 4: {
                Lazy lazy = WindowInfoTracker.Companion.a;
                try {
                    ClassLoader classLoader = WindowInfoTracker.class.getClassLoader();
                    // With no class loader the provider is null, and the method ends with null. It
                    // also ends with null when the provider yields no layout component.
                    SafeWindowLayoutComponentProvider safeWindowLayoutComponentProvider = classLoader != null ? new SafeWindowLayoutComponentProvider(classLoader, new ConsumerAdapter(classLoader)) : null;
                    if (!(safeWindowLayoutComponentProvider == null || (windowLayoutComponent = safeWindowLayoutComponentProvider.a()) == null)) {
                        ConsumerAdapter consumerAdapter = new ConsumerAdapter(classLoader);
                        int apiLevel = ExtensionsUtil.a();
                        // Levels are checked from highest to lowest so each level maps to exactly
                        // one backend: 9 and up, 6 to 8, 2 to 5, and exactly 1. Anything else,
                        // such as 0, gets the level-0 backend, which takes neither component nor
                        // adapter.
                        if (apiLevel >= 9) {
                            return new ExtensionWindowBackendApi9(windowLayoutComponent, consumerAdapter);
                        }
                        if (apiLevel >= 6) {
                            return new ExtensionWindowBackendApi6(windowLayoutComponent, consumerAdapter);
                        }
                        if (apiLevel >= 2) {
                            return new ExtensionWindowBackendApi2(windowLayoutComponent, consumerAdapter);
                        }
                        return apiLevel == 1 ? new ExtensionWindowBackendApi1(windowLayoutComponent, consumerAdapter) : new ExtensionWindowBackendApi0();
                    }
                } catch (Throwable unused) {
                }
                return null;
            }
            default:
                throw null;
        }
    }

    public WindowLazyFactory(HandwritingDetectorNode node) {
        this.variant = 5;
    }
}
