/*
 * A Dagger Factory that hands out SyncManager through get(). It has no constructor arguments or
 * provider fields, so it takes no injected dependencies.
 */
package solvotor.pro.work;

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
public final class SyncManager_Factory implements Factory<SyncManager> {
  @Override
  public SyncManager get() {
    throw null;
  }
}
