/*
 * Turns a text classification result into a context-menu action. Clicking the item wraps the
 * classification's intent in a PendingIntent and sends it through TextClassificationHelperApi28.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final /* synthetic */ class TextClassificationMenuListener implements MenuItem.OnMenuItemClickListener {
    public final /* synthetic */ Context context;
    public final /* synthetic */ TextClassification textClassification;

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final TextClassification textClassification = this.textClassification;
        final String text = textClassification.getText();
        // The request code is the text's hash, or 0 for null text, so the same text reuses one
        // PendingIntent slot and different texts usually get separate ones.
        final int requestCode = text != null ? text.hashCode() : 0;
        final Intent intent = textClassification.getIntent();
        // 201326592 combines the immutable and update-current PendingIntent flags, so a reused
        // request code picks up the new intent's extras.
        TextClassificationHelperApi28.INSTANCE.sendPendingIntent(PendingIntent.getActivity(this.context, requestCode, intent, 201326592));
        // Returning true marks the click as handled.
        return true;
    }

    public /* synthetic */ TextClassificationMenuListener(final Context context, final TextClassification textClassification) {
        this.context = context;
        this.textClassification = textClassification;
    }
}
