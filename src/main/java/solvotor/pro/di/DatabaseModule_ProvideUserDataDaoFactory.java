/*
 * Dagger factory type through which the dependency graph requests UserDataDao instances by calling
 * get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.UserDataDao;

/**
 * Scope and qualifier metadata carry no values, so this factory records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideUserDataDaoFactory implements Factory<UserDataDao> {
  @Override
  public UserDataDao get() {
    throw null;
  }
}
