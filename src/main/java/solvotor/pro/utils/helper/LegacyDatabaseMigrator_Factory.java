/*
 * Dagger factory for LegacyDatabaseMigrator; its get() builds no instance and instead throws a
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
public final class LegacyDatabaseMigrator_Factory implements Factory<LegacyDatabaseMigrator> {
  @Override
  public LegacyDatabaseMigrator get() {
    throw null;
  }
}
