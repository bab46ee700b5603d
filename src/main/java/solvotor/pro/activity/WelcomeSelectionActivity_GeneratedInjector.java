/*
 * Entry point installed in ActivityComponent and implemented by ActivityC; its single method lets
 * Hilt inject a WelcomeSelectionActivity from the component built for that activity.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt internals.
 */
@OriginatingElement(
    topLevelClass = WelcomeSelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WelcomeSelectionActivity_GeneratedInjector {
  void injectWelcomeSelectionActivity(WelcomeSelectionActivity object);
}
