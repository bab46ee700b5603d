/*
 * Dagger factory type through which the dependency graph requests MovieRepository instances by
 * calling get().
 */
package solvotor.pro.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mean the binding carries neither a scope nor a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MovieRepository_Factory implements Factory<MovieRepository> {
  @Override
  public MovieRepository get() {
    throw null;
  }
}
