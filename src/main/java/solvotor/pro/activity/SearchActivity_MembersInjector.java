/*
 * Members injector for SearchActivity whose injectMembers sets nothing, so injecting leaves the
 * instance unchanged.
 */
package solvotor.pro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  @Override
  public void injectMembers(SearchActivity instance) {
  }
}
