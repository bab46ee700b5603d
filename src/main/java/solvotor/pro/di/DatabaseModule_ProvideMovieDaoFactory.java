/*
 * Dagger factory type through which the dependency graph requests MovieDao instances by calling
 * get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.MovieDao;

/**
 * Scope and qualifier metadata carry no values, so this factory records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideMovieDaoFactory implements Factory<MovieDao> {
  @Override
  public MovieDao get() {
    throw null;
  }
}
