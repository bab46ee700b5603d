/*
 * Dagger factory type through which the dependency graph requests the AppDatabase binding by
 * calling get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.data.database.AppDatabase;

/**
 * Scope and qualifier metadata carry no values, so this factory records neither a scope nor a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  @Override
  public AppDatabase get() {
    throw null;
  }
}
