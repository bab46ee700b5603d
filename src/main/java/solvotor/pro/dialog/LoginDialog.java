/*
 * Full-screen greeting dialog for a given name that the user cannot close with back or an outside
 * touch. It shows the name after a Portuguese greeting when the layout has the welcome view.
 */
package solvotor.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import solvotor.pro.R;
import solvotor.pro.utils.IfSupported;

public class LoginDialog extends Dialog {

    public final String name;

    public LoginDialog(Context context, String name) {
        super(context, R.style.Dialog_Light);
        this.name = name;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_login);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView txtWelcome = findViewById(R.id.txt_welcome);
        if (txtWelcome != null) {
            txtWelcome.setText("Saudações " + name);
        }

        Window window = getWindow();
        if (window != null) {
            IfSupported.applyEdgeToEdgeWindow(window);
            // -1 by -1 is MATCH_PARENT in both directions, filling the screen after the
            // edge-to-edge setup.
            window.setLayout(-1, -1);
        }
    }
}
