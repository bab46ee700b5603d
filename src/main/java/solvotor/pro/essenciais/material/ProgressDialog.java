/*
 * A loading dialog built on the platform ProgressDialog but drawn from a custom layout, starting
 * with the loading string as its text. The text lives in the message field, so setMessage works
 * before onCreate; onCreate copies the stored text into the layout's message view once it exists.
 */
package solvotor.pro.essenciais.material;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import solvotor.pro.R;

import unnamed.ModernApiCompat;

public class ProgressDialog extends android.app.ProgressDialog {
    public TextView messageView;
    public CharSequence message;

    public ProgressDialog(Context context) {
        super(context);
        // This goes through the overridden setMessage, and because messageView is still null here,
        // only the field is set.
        setMessage(message = context.getString(R.string.loading));
        setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the content set up by super.onCreate with the custom layout.
        setContentView(R.layout.progress_dialog);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show, over a light 20%
            // dim of the screen behind.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.2f);

            // Modern API handling via ModernApiCompat
            // On Android 12 (API 31) and above, we can apply a system blur to the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                ModernApiCompat.applyBlurBehind(getWindow().getAttributes());
                // Writes the attributes back so the window applies the changes made to them.
                getWindow().setAttributes(getWindow().getAttributes());
            }
        }
        
        // Without a view with id message in the layout, the text stays only in the field.
        messageView = findViewById(R.id.message);
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
    }

    @Override
    public final void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Unlike the one-argument constructor, this one leaves the dialog cancelable.
     */
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setMessage(message = context.getString(R.string.loading));
    }
}
