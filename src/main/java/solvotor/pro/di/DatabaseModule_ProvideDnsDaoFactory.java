/*
 * Dagger factory type through which the dependency graph requests DnsDao by calling get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.DnsDao;

/**
 * Empty scope and qualifier metadata mean no scope or qualifier is recorded here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideDnsDaoFactory implements Factory<DnsDao> {
  @Override
  public DnsDao get() {
    throw null;
  }
}
