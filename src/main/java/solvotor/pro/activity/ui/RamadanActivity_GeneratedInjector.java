/*
 * Hilt entry point installed in ActivityComponent; its single method injects a RamadanActivity
 * through the activity-scoped component.
 */
package solvotor.pro.activity.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = RamadanActivity.class
)
public interface RamadanActivity_GeneratedInjector {
  void injectRamadanActivity(RamadanActivity ramadanActivity);
}
