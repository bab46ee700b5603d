/*
 * Runs an action on a DialogActivity picked by kind: kind 0 opens SingleStreamActivity and
 * finishes the dialog activity, while every other kind calls openSelectPlayer.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.DialogActivity;
import solvotor.pro.activity.SingleStreamActivity;

public final class DialogActivityRunnable implements Runnable {
   public final int kind;
   public final DialogActivity act;

   public DialogActivityRunnable(DialogActivity activity, int kind) {
      this.kind = kind;
      this.act = activity;
   }

   public final void run() {
      int value = this.kind;
      DialogActivity activity = this.act;
      switch(value) {
      case 0:
         value = DialogActivity.$stable;
         activity.getClass();
         Intent intent = new Intent(activity, SingleStreamActivity.class);
         // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing
         // SingleStreamActivity instance in the task.
         intent.setFlags(67108864);
         activity.startActivity(intent);
         activity.finish();
         break;
      case 1:
         value = DialogActivity.$stable;
         activity.openSelectPlayer();
         break;
      default:
         value = DialogActivity.$stable;
         activity.openSelectPlayer();
      }

   }
}
