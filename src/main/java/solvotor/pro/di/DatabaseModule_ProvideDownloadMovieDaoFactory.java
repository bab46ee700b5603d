/*
 * Dagger factory type through which the dependency graph requests DownloadMovieDao instances by
 * calling get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.DownloadMovieDao;

/**
 * Scope and qualifier metadata carry no values, so this factory records neither a scope nor a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideDownloadMovieDaoFactory implements Factory<DownloadMovieDao> {
  @Override
  public DownloadMovieDao get() {
    throw null;
  }
}
