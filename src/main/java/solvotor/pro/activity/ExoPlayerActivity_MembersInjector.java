/*
 * Dagger members injector for ExoPlayerActivity; injectMembers does nothing, so no fields are set
 * through this path.
 */
package solvotor.pro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ExoPlayerActivity_MembersInjector implements MembersInjector<ExoPlayerActivity> {
  @Override
  public void injectMembers(ExoPlayerActivity instance) {
  }
}
