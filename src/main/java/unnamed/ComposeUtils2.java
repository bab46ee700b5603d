/*
 * Static one-line helpers for Compose UI code: hash mixing, modifier and color building, string
 * and log assembly, map filling, and releasing platform resources. Each method only forwards its
 * arguments to one or two calls, so behaviour and ordering come from those calls. releaseResource
 * is the only one that branches: it picks a release call from the runtime type of its argument.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.unit.Dp;
import androidx.media3.common.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import androidx.tv.material3.Border;
import androidx.tv.material3.Glow;
import androidx.tv.material3.MaterialTheme;

import solvotor.pro.essenciais.utils.DeviceUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ComposeUtils2 {
    /**
     * Adds offset before multiplying, e.g. hash 10, offset 3, factor 31 gives 403. Overflow wraps
     * as in any int arithmetic.
     */
    public static int hashBorder(Border border, int offset, int factor) {
        return (border.hashCode() + offset) * factor;
    }

    public static int hashGlow(Glow glow, int offset, int factor) {
        return (glow.hashCode() + offset) * factor;
    }

    /**
     * Passes the theme's on-surface color and alpha to Color.c and returns the packed long it
     * produces.
     */
    public static long withSurfaceAlpha(MaterialTheme theme, Composer composer, int i, float alpha) {
        return Color.c(theme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), alpha);
    }

    /**
     * composer.M(key) is called before the modifier is built. The companion gets the size through
     * SizeKt.f and then the weight through withWeight.
     */
    public static Modifier createSizedModifier(Composer composer, int key, Modifier.Companion companion, float size, float weight) {
        composer.M(key);
        return withWeight(SizeKt.f(companion, size), weight);
    }

    /**
     * The color array becomes a list for a brush, which is applied to the element with the shape
     * and flags.
     */
    public static Modifier backgroundBrush(Color[] colors, FillElement element, RoundedCornerShape shape, int flags) {
        return BackgroundKt.a(element, Brush.Companion.d(CollectionsKt.F(colors)), shape, flags);
    }


    /**
     * The device check result is passed to composer.q before it is returned.
     */
    public static Boolean isTvDevice(Context context, Composer composer) {
        Boolean b = DeviceUtils.isTvDevice(context);
        composer.q(b);
        return b;
    }

    public static Object applyTransform(StringTransform result, String str) {
        return result.apply(str);
    }

    public static Object getSupplied(ValueSupplier result) {
        return result.get();
    }

    /**
     * offset 1 gives the last element, e.g. size 5 and offset 2 give index 3. An offset of 0 or
     * one above the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * e.g. 5 and "px" give "5px".
     */
    public static String concat(int value, String suffix) {
        return value + suffix;
    }

    /**
     * Returns the builder's whole contents, including anything it held before the append.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.B());
        return builder.toString();
    }

    /**
     * The Dp-formatted padding is appended before the unit text.
     */
    public static void appendDp(float padding, String paddingUnit, StringBuilder attrs) {
        attrs.append(Dp.c(padding));
        attrs.append(paddingUnit);
    }

    /**
     * The update on the first composer runs before the block on the second.
     */
    public static void updateNode(int i, ComposerImpl composerImpl, Function2 update, ComposerImpl initComposer, Function1 block) {
        Updater.a(composerImpl, i, update);
        Updater.b(initComposer, block);
    }

    /**
     * str2 is the tag and the message is str followed by i, e.g. "count=" and 7 give "count=7".
     */
    public static void logWarning(int i, String str, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * The ints are boxed. If both keys are equal, the second value replaces the first.
     */
    public static void putTwoInts(int i, HashMap map, String str, int i2, String str2) {
        map.put(str, i);
        map.put(str2, i2);
    }

    public static void setColorState(long j, MutableState mutableState) {
        mutableState.setValue(new Color(j));
    }

    public static void invokeWithUpdater(Composer composer, ComposableLambdaImpl composed, Composer innerComposer, Integer changed, int i) {
        composed.invoke(new SkippableUpdater(composer), innerComposer, changed);
        composer.w(i);
    }

    public static void drawFrame(CanvasDrawScope$drawContext$1 drawContext, long value) {
        drawContext.a().h();
        drawContext.h(value);
    }

    /**
     * Branch order matters: any object that implements AutoCloseable is closed by the first branch
     * even if it also matches a later type. A null argument fails every instanceof test and
     * reaches the IllegalArgumentException, as does any type not listed.
     */
    public static void releaseResource(Object closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            ((AutoCloseable) closeable).close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorUtils.shutdown((ExecutorService) closeable);
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else if (closeable instanceof DrmManagerClient) {
            ((DrmManagerClient) closeable).release();
        } else if (closeable instanceof ContentProviderClient) {
            ((ContentProviderClient) closeable).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * str3 is the tag; the message is str directly followed by str2.
     */
    public static void logConcat(String str, String str2, String str3) {
        Log.w(str3, new StringBuilder(str).append(str2).toString());
    }

    /**
     * The four strings are appended in argument order.
     */
    public static void appendAll(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
    }

    /**
     * Throwing null raises a NullPointerException, so this method never returns normally.
     */
    public static void unsupportedPath(Path path) {
        throw null;
    }

    /**
     * A null num is stored as a null value, while i is boxed.
     */
    public static void putMixed(HashMap map, String str, Integer num, int i, String str2) {
        map.put(str, num);
        map.put(str2, i);
    }

    public static void failNull(Object value) {
        throw null;
    }

    /**
     * Same behaviour as getSupplied: it returns whatever the supplier yields.
     */
    public static Object getProvided(ValueSupplier result) {
        return result.get();
    }

    /**
     * Gives the modifier the weight, with the boolean argument set to true.
     */
    public static Modifier withWeight(Modifier modifier, float weight) {
        return ColumnScopeInstance.a.b(modifier, weight, true);
    }

}
