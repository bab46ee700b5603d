/*
 * Records which app a user picked in a share chooser. It reads the chosen component from the
 * intent and takes its package name, or "unknown" if none was passed. That name is logged to
 * Firebase Analytics as a share_selected event.
 */
package solvotor.pro.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.LineBreakCompat;

public class ShareBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        ComponentName chosenComponent;
        String packageName;
        // From API level 33 the extra is read through LineBreakCompat.getChosenComponent; below
        // that, through the untyped getParcelableExtra call.
        if (Build.VERSION.SDK_INT >= 33) {
            chosenComponent = (ComponentName) LineBreakCompat.getChosenComponent(intent);
        } else {
            chosenComponent = (ComponentName) intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
        }
        if (chosenComponent != null) {
            packageName = chosenComponent.getPackageName();
        } else {
            packageName = "unknown";
        }
        FirebaseAnalytics appMeasurement = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // The package name goes under channel_id, and the content type is always share_channel.
        bundle.putString("channel_id", packageName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share_channel");
        appMeasurement.logEvent("share_selected", bundle);
    }
}
