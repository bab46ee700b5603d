/*
 * Holds a feedback dialog and a shared please-wait progress dialog for one activity.
 * showFeedbackDialog shows nothing unless the user is logged in. Its later and dismiss buttons use
 * one click listener class with codes 0 and 1. Submit hands the text field and report type to
 * ReportSubmitListener, which shows the progress dialog while sending and calls dismissAll when a
 * result arrives.
 */
package solvotor.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;

import solvotor.pro.R;
import solvotor.pro.essenciais.material.ProgressDialog;
import solvotor.pro.utils.helper.Helper;
import solvotor.pro.utils.helper.SPHelper;

import unnamed.FeedBackClickListener;

public class FeedBackDialog {

    public final Activity activity;
    public Dialog dialog;
    public final Helper helper;
    public final SPHelper spHelper;
    public final ProgressDialog progressDialog;

    public FeedBackDialog(Activity activity) {
        this.activity = activity;
        this.helper = new Helper(activity);
        this.spHelper = new SPHelper(activity);
        this.progressDialog = new ProgressDialog(activity, 0);
        // Stores the text in the message field and passes the same string to setMessage.
        progressDialog.setMessage(progressDialog.message = activity.getString(R.string.please_wait));
        progressDialog.setCancelable(true);
    }

    public final void dismissAll() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Closes both in one call, checking each, so a dialog that is not showing is simply
        // skipped.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    public final void showFeedbackDialog( String reportType) {
        if (!spHelper.isLogged()) return;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        EditText feedbackInput = dialog.findViewById(R.id.feedback);

        dialog.findViewById(R.id.btn_later).setOnClickListener(new FeedBackClickListener(this, 0));
        dialog.findViewById(R.id.btn_dismiss_feedback).setOnClickListener(new FeedBackClickListener(this, 1));
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new ReportSubmitListener(this, feedbackInput, reportType));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }
}
