/*
 * Shares a movie as plain text through the system chooser, or through shareByQrCodeOrDialog as a
 * QR dialog on TV or a background bitmap loader elsewhere. buildShareText fills the share template
 * with the movie name, the app name and a Play Store link built from the package name. shareText
 * uses that text, logs an analytics "share" event and attaches a broadcast callback to the
 * chooser.
 */
package solvotor.pro.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import solvotor.pro.R;
import solvotor.pro.dialog.DialogQrShare;
import solvotor.pro.essenciais.material.ProgressDialog;
import solvotor.pro.essenciais.utils.DeviceUtils;
import solvotor.pro.receiver.ShareBroadcastReceiver;

public class ShareUtils {

    public static String buildShareText(Context context, String movieName) {
        return context.getString(R.string.share_movie_template,
                movieName,
                context.getString(R.string.eppi_pro),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void shareByQrCodeOrDialog(Context context, String shareText, String qrCodeThumbnailUrl) {
        // Only an Activity can host DialogQrShare, so a TV given a non-Activity context falls
        // through to the loader path.
        if (DeviceUtils.isTv(context) && context instanceof Activity) {
            DialogQrShare dialogFragment = new DialogQrShare((Activity) context);
            dialogFragment.showShareDialog(shareText);
        } else {
            ProgressDialog mProgressDialog = new ProgressDialog(context);
            mProgressDialog.show();
            // The loader runs off the main thread and receives the open progress dialog along with
            // the text and the thumbnail URL.
            new Thread(new BitmapLoader2(context, qrCodeThumbnailUrl, mProgressDialog, shareText)).start();
        }
    }

    public static void shareText(Context context, String movieName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText(context, movieName));

        {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, movieName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share_button");
            firebaseAnalytics.logEvent("share", bundle);
        }

        // FLAG_MUTABLE lets the system fill in the chosen target when it fires this broadcast to
        // ShareBroadcastReceiver after the user picks an app.
        PendingIntent pendintIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, ShareBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent intentC = Intent.createChooser(intent, context.getString(R.string.share_dialog), pendintIntent.getIntentSender());
        context.startActivity(intentC);
    }

}
