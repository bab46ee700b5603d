/*
 * Composable wrapper that calls one of two item lists from the landscape movie details screen with
 * the stored list, callback and modifier: variant 0 gives PrimaryItemList, any other value
 * SecondaryItemList.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MovieDetailsComposableWrapper implements Function2 {
  public final int variant;
  public final List items;
  public final Function1 onDismiss;
  public final Modifier seasons;
  
  /**
   * The changed int before variant is not stored.
   */
  public MovieDetailsComposableWrapper(List items, Function1 onDismiss, Modifier seasons, int changed, int variant) {
    this.variant = variant;
    this.items = items;
    this.onDismiss = onDismiss;
    this.seasons = seasons;
  }
  
  @Override
  public final Object invoke(Object _o, Object _i) {
    Composer composer = (Composer) _o;
    ((Integer) _i).getClass();
    // The incoming changed Integer is only cast and null-checked; both branches hand on a mask
    // built from constant 7, so they differ only in the target.
    switch (variant) {
      case 0: {
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        MovieDetailsLandscapeScreenKt.PrimaryItemList(items, onDismiss, seasons, composer, flags);
        break;
      }
      default: {
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        MovieDetailsLandscapeScreenKt.SecondaryItemList(items, onDismiss, seasons, composer, flags);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
