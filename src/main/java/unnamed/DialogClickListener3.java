/*
 * A click listener that closes the dialog held by DialogUtil and then dismisses the host adapter,
 * in that order, for every kind.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;

final public class DialogClickListener3 implements View.OnClickListener {
  public final int kind;
  /**
   * Gets dismiss() on every click, so it must not be null.
   */
  public final ListenerAdapter host;

  public DialogClickListener3(ListenerAdapter host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  /**
   * Dismisses the shared dialog and then the host.
   */
  @Override public final void onClick(View view) {
      switch (kind) {
      case 0: {
         DialogUtil.dismissDialog();
         host.dismiss();
         return;
      }
      default: {
         DialogUtil.dismissDialog();
         host.dismiss();
         return;
      }
        
      }
    
  }
}
