/*
 * Dagger factory type through which the dependency graph requests SeriesDao instances by calling
 * get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.SeriesDao;

/**
 * Scope and qualifier metadata carry no values, so this factory records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideSeriesDaoFactory implements Factory<SeriesDao> {
  @Override
  public SeriesDao get() {
    throw null;
  }
}
