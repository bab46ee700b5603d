/*
 * Static wrappers over platform calls: inspector property mapping, audio capture policy, styleable
 * attribute saving, executor-based service binding, typed asset opening and blend mode color
 * filters. Each forwards its arguments, adding only fixed names, ids or a MIME filter.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public abstract class PlatformCompatHelpers2 {
    public static int mapTint(PropertyMapper propertyMapper) {
        // mapObject returns the int id the mapper assigns to this property, which the caller keeps
        // for writing the value when the inspector reads properties.
        return propertyMapper.mapObject("tint", 2130970199);
    }

    public static int mapTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tintMode", 2130970200);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTint", 2130968838);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void doNothing() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes a fixed default style attribute and 0 for the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 2130968999, 0);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // The platform call takes its arguments in the order intent, flags, executor, connection,
        // which differs from this wrapper's order. The result tells whether binding was started.
        return context.bindService(intent, i, executor, serviceConnection);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTintMode", 2130968839);
    }

    public static AssetFileDescriptor openTypedAssetImage(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Asks only for image types, and the null last argument means no cancellation signal is
        // given. FileNotFoundException propagates when the provider cannot supply a file.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }
}
