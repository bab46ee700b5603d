/*
 * Handles the feedback dialog's submit button. It checks the typed text and the connection, then
 * sends a post_report multipart request with the report type, text and stored credentials through
 * RoomDbBridge.getFeedBack. The anonymous StatusListener shows the owner's progress dialog on
 * start. On a result it shows a toast and then closes both dialogs through dismissAll.
 */
package solvotor.pro.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import solvotor.pro.R;
import solvotor.pro.essenciais.utils.NetworkUtils;
import solvotor.pro.utils.helper.RoomDbBridge;
import solvotor.pro.utils.helper.SPHelper;
import solvotor.pro.utils.legacy.StatusListener;

public final class ReportSubmitListener implements View.OnClickListener {
    public final FeedBackDialog feedBack;
    public final EditText reportInput;
    public final String reportType;

    public ReportSubmitListener(FeedBackDialog feedBack, EditText reportInput, String reportType) {
        this.feedBack = feedBack;
        this.reportInput = reportInput;
        this.reportType = reportType;
    }

    @Override
    public final void onClick(View view) {
        FeedBackDialog owner = this.feedBack;
        Context activity = owner.activity;
        EditText reportInput = this.reportInput;
        String reportType = this.reportType;
        // The text is trimmed only for this check, so "   " sets an error on the field, while " hi
        // " is sent untrimmed at the next step.
        if (reportInput.getText().toString().trim().isEmpty()) {
            reportInput.setError(activity.getString(R.string.msg_empty));
            reportInput.requestFocus();
        } else {
            String message = reportInput.getText().toString();
            SPHelper sharedPrefs = owner.spHelper;
            // When offline, only a toast appears and the dialog stays open for another try.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, activity.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            } else {
                RoomDbBridge.getFeedBack(activity, owner.helper.buildMultipartBody("post_report", reportType, message, sharedPrefs.getUsername(), sharedPrefs.getPassword()), new StatusListener() {
                    private final FeedBackDialog feedBack = owner;

                    @Override
                    public final void onStart() {
                        this.feedBack.progressDialog.show();
                    }

                    @Override
                    public final void onStatusResult(String status, String report, String msg) {
                        // Status "1" with report "1" toasts the server's msg, and status "1" with
                        // any other report shows nothing. Any other status shows the generic
                        // error. In every case both dialogs close below.
                        boolean stats = status.equals("1");
                        FeedBackDialog owner = this.feedBack;
                        if (stats) {
                            if (report.equals("1")) {
                                Toast.makeText(owner.activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Context activity2 = owner.activity;
                            Toast.makeText(activity2, activity2.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                        }
                        owner.dismissAll();
                    }
                });
            }
        }
    }
}
