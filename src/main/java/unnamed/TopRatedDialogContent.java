/*
 * Adapts one top-rated dialog row to a Compose content lambda. invoke takes a Composer and an
 * Integer, then draws TopRatedItem with the index, title, rating, label, selection and click
 * callback fixed at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.dialog.TopRatedDialogHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopRatedDialogContent implements Function2 {
  public final int index;
  public final String title;
  public final double rating;
  public final String label;
  public final boolean selected;
  public final Function0 onClick;

  public TopRatedDialogContent(int index, String title, double rating, String label, boolean selected, Function0 onClick, int i) {
    this.index = index;
    this.title = title;
    this.rating = rating;
    this.label = label;
    this.selected = selected;
    this.onClick = onClick;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // The Integer argument is only cast-checked: a non-Integer throws ClassCastException and null
    // throws NullPointerException. Its value never reaches TopRatedItem.
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    // RecomposeScopeImplKt.updateChangedFlags(1) supplies the flags passed to TopRatedItem in place of the incoming
    // value.
    TopRatedDialogHelperKt.TopRatedItem(this.index, this.title, this.rating, this.label, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
