/*
 * Dagger members injector for LauncherActivity; its injectMembers is empty, so injecting through
 * it sets no fields.
 */
package solvotor.pro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
    @Override
    public void injectMembers(LauncherActivity instance) {
    }
}
