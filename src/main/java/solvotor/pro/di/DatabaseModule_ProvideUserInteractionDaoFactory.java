/*
 * Dagger factory type through which the dependency graph requests UserInteractionDao instances by
 * calling get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.dao.UserInteractionDao;

/**
 * Scope and qualifier metadata carry no values, so this factory records neither a scope nor any
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideUserInteractionDaoFactory implements Factory<UserInteractionDao> {
  @Override
  public UserInteractionDao get() {
    throw null;
  }
}
