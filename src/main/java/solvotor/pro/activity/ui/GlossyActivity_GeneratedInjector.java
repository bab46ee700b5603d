/*
 * Lets Hilt's activity component, which implements this interface through InstallIn, inject
 * GlossyActivity.
 */
package solvotor.pro.activity.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GlossyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GlossyActivity_GeneratedInjector {
  /**
   * Sets the injected members of the passed activity.
   */
  void injectGlossyActivity(GlossyActivity glossyActivity);
}
