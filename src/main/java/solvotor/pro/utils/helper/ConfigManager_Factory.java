/*
 * Dagger factory for ConfigManager; its get() builds no instance and instead throws a
 * NullPointerException through `throw null`.
 */
package solvotor.pro.utils.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigManager_Factory implements Factory<ConfigManager> {
  @Override
  public ConfigManager get() {
    throw null;
  }
}
