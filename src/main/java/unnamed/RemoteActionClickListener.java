/*
 * Menu item click listener that fires the stored RemoteAction's PendingIntent through the API 28
 * text classification helper and reports the click as handled.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
   public final RemoteAction remoteAction;

   public RemoteActionClickListener(RemoteAction remoteAction) {
      this.remoteAction = remoteAction;
   }

   public final boolean onMenuItemClick(MenuItem item) {
      TextClassificationHelperApi28.INSTANCE.sendPendingIntent(this.remoteAction.getActionIntent());
      // Returning true consumes the click, so no further click handling runs for this item.
      return true;
   }
}
