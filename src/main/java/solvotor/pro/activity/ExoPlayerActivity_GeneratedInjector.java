/*
 * Hilt entry point in the activity component whose only method injects the members of an
 * ExoPlayerActivity.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ExoPlayerActivity.class)
@GeneratedEntryPoint
public interface ExoPlayerActivity_GeneratedInjector {
    void injectExoPlayerActivity(ExoPlayerActivity exoPlayerActivity);
}
