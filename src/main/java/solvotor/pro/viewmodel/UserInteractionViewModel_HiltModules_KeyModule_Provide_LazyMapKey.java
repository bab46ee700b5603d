/*
 * A Dagger-generated holder of the single int constant provideKeyName, which is marked with
 * IdentifierNameString.
 */
package solvotor.pro.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class UserInteractionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideKeyName = 0;

}
