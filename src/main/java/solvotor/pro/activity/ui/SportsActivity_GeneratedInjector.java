/*
 * Hilt_SportsActivity$1 casts the activity's component to this interface and calls
 * injectSportsActivity once per activity instance.
 */
package solvotor.pro.activity.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SportsActivity.class
)
public interface SportsActivity_GeneratedInjector {
  void injectSportsActivity(SportsActivity sportsActivity);
}
