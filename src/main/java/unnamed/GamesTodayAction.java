/*
 * Runs one of two actions on a GamesTodayActivity and returns Unit. Kind 0 clears the activity's
 * selection state to null, which requires that state to be a SnapshotMutableStateImpl; any other
 * kind finishes the activity.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import solvotor.pro.activity.GamesTodayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GamesTodayAction implements Function0 {
   public final int kind;
   public final GamesTodayActivity activity;

   public GamesTodayAction(GamesTodayActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ((SnapshotMutableStateImpl)this.activity.selectionState).setValue(null);
            break;
         default:
            this.activity.finish();
      }

      return Unit.INSTANCE;
   }
}
