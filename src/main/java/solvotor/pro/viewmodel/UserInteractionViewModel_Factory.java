/*
 * A Dagger Factory that hands out UserInteractionViewModel through get(). It has no constructor
 * arguments or provider fields, so it takes no injected dependencies.
 */
package solvotor.pro.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserInteractionViewModel_Factory implements Factory<UserInteractionViewModel> {
  @Override
  public UserInteractionViewModel get() {
    throw null;
  }
}
