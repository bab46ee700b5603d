/*
 * Dagger factory type through which the dependency graph requests SingleStreamDao instances by
 * calling get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.SingleStreamDao;

/**
 * Scope and qualifier metadata carry no values, so this factory records neither a scope nor a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideSingleStreamDaoFactory implements Factory<SingleStreamDao> {
  @Override
  public SingleStreamDao get() {
    throw null;
  }
}
