/*
 * Exposes field injection for BlackPantherActivity through Hilt's activity component, which
 * implements this interface because of the InstallIn annotation.
 */
package solvotor.pro.activity.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlackPantherActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BlackPantherActivity_GeneratedInjector {
  /**
   * Passing the activity here sets its injected members.
   */
  void injectBlackPantherActivity(BlackPantherActivity blackPantherActivity);
}
