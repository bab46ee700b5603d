/*
 * Members injector for WelcomeSelectionActivity whose injectMembers body is empty, so calling it
 * changes no field of the instance.
 */
package solvotor.pro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeSelectionActivity_MembersInjector implements MembersInjector<WelcomeSelectionActivity> {
  @Override
  public void injectMembers(WelcomeSelectionActivity instance) {
  }
}
