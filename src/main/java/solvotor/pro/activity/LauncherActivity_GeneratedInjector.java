/*
 * Entry point installed in ActivityComponent; Hilt_LauncherActivity casts the component to it and
 * calls injectLauncherActivity to inject the activity.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LauncherActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LauncherActivity_GeneratedInjector {
    void injectLauncherActivity(LauncherActivity launcherActivity);
}
