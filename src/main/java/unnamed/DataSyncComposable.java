/*
 * A Function2 that Compose can invoke with a Composer and an int. It calls back into
 * DataSyncActivity to compose either the sync progress (kind 0) or the status text (any other
 * kind) with the captured content, and then returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.DataSyncActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of the activity's composables with the captured content; {@code kind} selects which.
 */
final public class DataSyncComposable implements Function2 {
  public final int kind;
  public final DataSyncActivity activity;
  public final Function0 content;

  public DataSyncComposable(DataSyncActivity activity, Function0 content, int $composer, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.content = content;
  }

  /**
   * The second argument is never read; the changed flags passed on always come from
   * updateChangedFlags(1). The first argument must be a Composer or the cast fails.
   */
  @Override public final Object invoke(Object composer, Object intValue) {
    
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Function0 content = this.content;
      DataSyncActivity dataSyncActivity = this.activity;
      Composer composerInstance = (Composer) composer;
      int $composer = DataSyncActivity.defaultKey;
    
      switch (kind) {
      case 0: {
         dataSyncActivity.showSyncProgress(content, composerInstance, RecomposeScopeImplKt.updateChangedFlags(1));
         return unit;
      }
      default: {
         dataSyncActivity.showStatusText(content, composerInstance, RecomposeScopeImplKt.updateChangedFlags(1));
         return unit;
      }
        
      }
    
  }
}
