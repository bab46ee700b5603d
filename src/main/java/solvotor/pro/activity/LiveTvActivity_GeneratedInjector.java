/*
 * Entry point installed in ActivityComponent; Hilt_LiveTvActivity casts its component to this type
 * and calls injectLiveTvActivity on itself.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LiveTvActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LiveTvActivity_GeneratedInjector {
    void injectLiveTvActivity(LiveTvActivity liveTvActivity);
}
