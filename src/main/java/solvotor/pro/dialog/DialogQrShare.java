/*
 * Shows a dialog with a share message and a QR code of that same message. showShareDialog builds
 * the text from a string resource and shows it at once. It then hands the encoding to a background
 * thread. On that thread, showQrCode renders the bitmap and posts the result back to the main
 * looper, which either fills the image view or shows an error toast. The dialog field holds only
 * the most recently built dialog.
 */
package solvotor.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import solvotor.pro.R;

import unnamed.ClickHandler;


public class DialogQrShare {


    public final Activity activity;
    public Dialog dialog;
    /**
     * One worker thread, so QR encodings from repeated calls queue and run one after another,
     * never on the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    public DialogQrShare(Activity activity) {
        this.activity = activity;
    }

    public final void showShareDialog( String siteURL) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qr_share);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        ImageView qrImage = dialog.findViewById(R.id.qr_code_image);
        TextView shareText = dialog.findViewById(R.id.tv_share_text);
        Button btnClose = dialog.findViewById(R.id.btn_close);
        // Three format arguments: the site URL, the app name, and a store link ending in this
        // package's name, e.g. package com.example.app gives ...details?id=com.example.app.
        String shareMessage = activity.getString(R.string.share_text, siteURL, activity.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());

        shareText.setText(shareMessage);
        executor.execute(() -> showQrCode(shareMessage, qrImage));
        btnClose.setOnClickListener(new ClickHandler(this, 0));
        dialog.show();
    }

    /**
     * Encodes the text as a 500 by 500 QR code off the main thread, then shows it, or a toast when
     * encoding failed.
     */
    private void showQrCode(String text, ImageView qrView) {
        android.graphics.Bitmap bitmap = null;
        try {
            bitmap = solvotor.pro.utils.QRCodeUtils.createQrBitmap(new com.google.zxing.MultiFormatWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 500, 500));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An effectively final copy, so the lambda below can capture the result, which is null
        // when encoding threw.
        final android.graphics.Bitmap qrBitmap = bitmap;
        // Views may only be touched on the main thread, so the outcome is handed to a handler
        // bound to the main looper.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (qrBitmap != null) qrView.setImageBitmap(qrBitmap);
            else android.widget.Toast.makeText(activity, R.string.error_generating_qr, android.widget.Toast.LENGTH_SHORT).show();
        });
    }
}
