/*
 * Dagger factory type through which the dependency graph requests SPHelper instances by calling
 * get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.utils.helper.SPHelper;

/**
 * Scope and qualifier metadata carry no values, so this factory records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideSPHelperFactory implements Factory<SPHelper> {
  @Override
  public SPHelper get() {
    throw null;
  }
}
