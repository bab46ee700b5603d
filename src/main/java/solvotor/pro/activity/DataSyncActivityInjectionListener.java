/*
 * Listener that injects a DataSyncActivity through its generated component once a context is
 * available, guarding against injecting more than once.
 */
package solvotor.pro.activity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class DataSyncActivityInjectionListener implements OnContextAvailableListener {
    public final DataSyncActivity activity;

    public DataSyncActivityInjectionListener(DataSyncActivity dataSyncActivity) {
        this.activity = dataSyncActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_DataSyncActivity hilt_DataSyncActivity = this.activity;
        // Checking and setting injected first means a later context callback on the same activity
        // leaves its already-injected fields alone.
        if (!hilt_DataSyncActivity.injected) {
            hilt_DataSyncActivity.injected = true;
            ((DataSyncActivity_GeneratedInjector) hilt_DataSyncActivity.generatedComponent()).injectDataSyncActivity((DataSyncActivity) UnsafeCasts.unsafeCast(hilt_DataSyncActivity));
        }
    }
}
