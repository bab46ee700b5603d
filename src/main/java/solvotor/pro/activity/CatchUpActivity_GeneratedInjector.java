/*
 * Hilt entry point installed in the activity component, exposing one method that injects a
 * CatchUpActivity's dependencies.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = CatchUpActivity.class)
@GeneratedEntryPoint
public interface CatchUpActivity_GeneratedInjector {
    void injectCatchUpActivity(CatchUpActivity catchUpActivity);
}
