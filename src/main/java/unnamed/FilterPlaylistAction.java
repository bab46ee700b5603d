/*
 * A Function0 bound to a FilterPlaylistActivity. Invoking it either finishes that activity or
 * opens the filter dialog for it, and returns Unit.INSTANCE either way.
 */
package unnamed;

import solvotor.pro.activity.FilterPlaylistActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the activity (kind 0) or shows the filter dialog (any other kind).
 */
final public class FilterPlaylistAction implements Function0 {
  public final int kind;
  public final FilterPlaylistActivity activity;

  public FilterPlaylistAction(FilterPlaylistActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override public final Object invoke() {
    
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      FilterPlaylistActivity filterPlaylistActivity = this.activity;
    
      switch (kind) {
      case 0: {
         filterPlaylistActivity.finish();
         return unit;
      }
      default: {
         int $composer = FilterPlaylistActivity.DEFAULT_INDEX;
         // The dialog gets the activity twice, as its host and wrapped in a new
         // FilterPlaylistListener, so each invocation builds a fresh listener.
         DialogUtil.showFilterDialog(filterPlaylistActivity, 1, new FilterPlaylistListener
            (filterPlaylistActivity));
         return unit;
      }
        
      }
    
  }
}
