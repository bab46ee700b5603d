/*
 * Hilt entry point in the activity component with one method that performs member injection on a
 * DataSyncActivity.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = DataSyncActivity.class)
@GeneratedEntryPoint
public interface DataSyncActivity_GeneratedInjector {
    void injectDataSyncActivity(DataSyncActivity dataSyncActivity);
}
