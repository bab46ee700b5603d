/*
 * Collects static wrappers for newer platform calls: building a LineBreakConfig and applying it to
 * a StaticLayout builder, and reading typed Parcelable extras from an Intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Messenger;
import android.text.StaticLayout;

public abstract class LineBreakCompat
{
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
    
    public static Object getClientCallbackMessenger(final Intent intent) {
        // The typed lookup returns null when no such extra was put.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
    
    public static void setLineBreakConfig(final StaticLayout.Builder builder, final LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
    
    public static Object getChosenComponent(final Intent intent) {
        // Reads the platform's chosen-component extra, and callers cast the Object result back to
        // ComponentName.
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }
}
