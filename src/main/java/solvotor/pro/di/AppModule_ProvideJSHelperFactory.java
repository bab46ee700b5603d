/*
 * Dagger factory type through which the graph requests the JSHelper binding by calling get().
 */
package solvotor.pro.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import solvotor.pro.utils.helper.JSHelper;

/**
 * Scope and qualifier metadata carry no values, so this factory records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideJSHelperFactory implements Factory<JSHelper> {
  @Override
  public JSHelper get() {
    throw null;
  }
}
