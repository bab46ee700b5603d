/*
 * A Dagger-generated holder of the single int constant bindsKeyName, which is marked with
 * IdentifierNameString.
 */
package solvotor.pro.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class UserInteractionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKeyName = 0;

}
