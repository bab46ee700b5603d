/*
 * Adapts an AppCompatDialog to KeyEventDispatcher.Component by passing each key event to the
 * dialog's d method and returning its boolean result unchanged.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

public final class KeyDispatchComponent implements KeyEventDispatcher.Component {

    public final AppCompatDialog dialog;

    public KeyDispatchComponent(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.dialog.d(keyEvent);
    }
}
