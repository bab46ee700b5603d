/*
 * Click handler for a PIN entry dialog: it compares the typed text with the PIN that SPHelper
 * returns and, on a match, reports the stored position to the listener and then dismisses the
 * dialog; otherwise it shows an error on the field and refocuses it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.helper.SPHelper;

public final class PinConfirmListener implements View.OnClickListener {
    public final EditText editText;
    public final Context context;
    public final SPHelper spHelper;
    public final DialogUtil.ChildCountListener listener;
    /**
     * Value passed unchanged to onChildCountSelected when the PIN matches.
     */
    public final int position;

    public PinConfirmListener(final EditText editText, final Context context, final SPHelper sphelper, final DialogUtil.ChildCountListener childCountListener, final int n) {
        this.editText = editText;
        this.context = context;
        this.spHelper = sphelper;
        this.listener = childCountListener;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        // Blank or whitespace-only input gets its own error string and stops before any
        // comparison.
        boolean empty = editText.getText().toString().trim().isEmpty();
        if (empty) {
            editText.setError(context.getString(2131951879));
            editText.requestFocus();
            return;
        }
        // Unlike the emptiness check, the comparison uses the untrimmed text, so " 1234" does not
        // match a stored "1234".
        if (spHelper.getPin().equals(editText.getText().toString())) {
            listener.onChildCountSelected(position);
            DialogUtil.dismiss();
            return;
        }
        editText.setError(context.getString(2131951887));
        editText.requestFocus();
    }
}
