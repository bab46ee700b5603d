/*
 * Handles a click on a TV channel prompt dialog. It records that the prompt was shown, dismisses
 * the dialog, asks the system to make the stored movies channel browsable, and then calls onDone.
 * The request goes through the result launcher, or through startActivity when there is no
 * launcher. If that throws, it falls back to TvContractCompat.requestChannelBrowsable.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.tvprovider.media.tv.TvContractCompat;

import solvotor.pro.utils.helper.SPHelper;

import kotlin.jvm.functions.Function0;

public final class TvChannelPromptListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final ActivityResultLauncher<Intent> launcher;
    public final SPHelper prefs;

    public TvChannelPromptListener(SPHelper prefs, ActivityResultLauncher<Intent> launcher, Activity activity, Function0 onDone) {
        this.prefs = prefs;
        this.launcher = launcher;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.prefs.editor;
        // The flag is saved before anything else; it is cleared again only if no channel request
        // could be sent below. apply() writes asynchronously.
        editor.putBoolean("has_prompted_for_tv_channels", true);
        editor.apply();
        dialog.dismiss();
        long moviesId = this.prefs.getMoviesChannelId();
        // A value of -1 stands for no stored channel id; in that case no request is made and the
        // flag stays true.
        if (moviesId != -1) {
            Intent intent = new Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE");
            intent.putExtra("android.media.tv.extra.CHANNEL_ID", moviesId);
            ActivityResultLauncher<Intent> activityResultLauncher = this.launcher;
            Activity activity = this.activity;
            try {
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                try {
                    TvContractCompat.requestChannelBrowsable(activity, moviesId);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    editor.putBoolean("has_prompted_for_tv_channels", false);
                    editor.apply();
                }
            }
        }
        // onDone runs whether the request was skipped, sent or failed.
        this.onDone.invoke();
    }

    public final Function0 onDone;
}
