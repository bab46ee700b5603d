/*
 * Zero-argument callback bound to the add-URL activity: kind 0 shows a confirm dialog through
 * DialogUtil, and every other kind opens the single stream.
 */
package unnamed;

import solvotor.pro.activity.AddSingleURLActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddSingleUrlAction implements Function0 {
   public final int kind;
   public final AddSingleURLActivity activity;

   public AddSingleUrlAction(AddSingleURLActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 0:
            DialogUtil.showConfirmDialog(this.activity);
            break;
         case 1:
            AddSingleURLActivity.openSingleStream(this.activity);
            break;
         // Kind 1 and any unrecognised kind value take this same path, so only kind 0 behaves
         // differently.
         default:
            AddSingleURLActivity.openSingleStream(this.activity);
      }

      return Unit.INSTANCE;
   }
}
