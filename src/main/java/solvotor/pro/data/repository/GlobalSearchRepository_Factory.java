/*
 * Dagger factory type through which the dependency graph requests GlobalSearchRepository instances
 * by calling get().
 */
package solvotor.pro.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope and qualifier metadata carry no values, so this binding records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalSearchRepository_Factory implements Factory<GlobalSearchRepository> {
  @Override
  public GlobalSearchRepository get() {
    throw null;
  }
}
