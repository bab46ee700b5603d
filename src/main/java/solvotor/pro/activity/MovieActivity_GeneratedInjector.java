/*
 * Entry point in ActivityComponent; Hilt_MovieActivity casts its component to this type and calls
 * injectMovieActivity to inject the activity.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MovieActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MovieActivity_GeneratedInjector {
    void injectMovieActivity(MovieActivity movieActivity);
}
