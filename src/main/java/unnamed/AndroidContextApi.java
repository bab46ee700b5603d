/*
 * Static one-line wrappers that forward to Context, BroadcastOptions and AudioTrack.Builder
 * methods so callers can reach those platform calls through one class; none of them keep state.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;

public abstract class AndroidContextApi {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static Context createDeviceContext(int i, Context context) {
        return context.createDeviceContext(i);
    }

    public static void doNothing() {
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null receiver permission lets any receiver get the intent, and the bundle carries
        // the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static void setBuilderContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }
}
