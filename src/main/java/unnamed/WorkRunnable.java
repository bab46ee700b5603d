/*
 * Runnable that carries four arguments and a kind selecting one of four tasks. Kind 0 hands an
 * audio track, listener, handler and track config to DefaultAudioSink.c. Kind 1 schedules a
 * transport event on a DefaultScheduler and reports the outcome to a callback. Kind 2 cancels a
 * work id on every scheduler in a list and then schedules that list again. Any other kind
 * dismisses a progress dialog and shares a bitmap with text. The casts fix the argument types for
 * each kind, so a mismatch throws ClassCastException when run.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.FileProvider;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.firebase.analytics.FirebaseAnalytics;

import solvotor.pro.essenciais.material.ProgressDialog;
import solvotor.pro.receiver.ShareBroadcastReceiver;
import solvotor.pro.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

public final class WorkRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WorkRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                DefaultAudioSink.c((AudioTrack) obj4, (AudioSink.Listener) obj3, (Handler) obj2, (AudioSink.AudioTrackConfig) obj);
                return;
            case 1:
                DefaultScheduler defaultScheduler = (DefaultScheduler) obj4;
                TransportContext transportContext = (TransportContext) obj3;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) obj2;
                EventInternal eventInternal = (EventInternal) obj;
                Logger logger = DefaultScheduler.f;
                try {
                    // The backend is looked up by the context's backend name. An unknown name is
                    // logged and reported to the callback as an IllegalArgumentException rather
                    // than thrown.
                    TransportBackend transportBackend = defaultScheduler.c.get(transportContext.getBackendName());
                    if (transportBackend == null) {
                        String str = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                        logger.warning(str);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(str));
                        return;
                    }
                    // The decorated event is queued through defaultScheduler.e before the callback
                    // is given null, the no-error outcome.
                    defaultScheduler.e.b(new CallbackAdapter(defaultScheduler, transportContext, transportBackend.decorate(eventInternal), 1));
                    transportScheduleCallback.onSchedule(null);
                    return;
                } catch (Exception e) {
                    // Exceptions from the lookup or the queueing are logged and handed to the
                    // callback instead of escaping run.
                    logger.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.onSchedule(e);
                    return;
                }
            case 2:
                int i2 = Schedulers.a;
                // Every scheduler in the list cancels the generation's work id first; the same
                // list is then passed to Schedulers.schedule.
                for (Scheduler scheduler : (List<Scheduler>) obj4) {
                    scheduler.cancel(((WorkGenerationalId) obj3).a);
                }
                Schedulers.schedule((Configuration) obj2, (WorkDatabase) obj, (List) obj4);
                return;
            default:
                ProgressDialog progressDialog = (ProgressDialog) obj4;
                Bitmap bitmap = (Bitmap) obj3;
                Context context = (Context) obj2;
                String str2 = (String) obj;
                // The dialog is dismissed up front, so it is closed no matter which share path
                // follows.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null bitmap skips all file work and shares the text alone.
                if (bitmap != null) {
                    try {
                        File file = new File(context.getCacheDir(), "images");
                        file.mkdirs();
                        // The PNG is always written to the same name under the cache images
                        // folder, so each share overwrites the previous image.
                        FileOutputStream fileOutputStream = new FileOutputStream(file + "/share_image.png");
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                        File file2 = new File(context.getCacheDir(), "images");
                        // The authority is the package name plus .provider, and it must match a
                        // FileProvider declared for the app for this lookup to work.
                        Uri d = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file2, "share_image.png"));
                        if (d != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.addFlags(1);
                            intent.setDataAndType(d, context.getContentResolver().getType(d));
                            intent.putExtra("android.intent.extra.STREAM", d);
                            intent.setType("image/png");
                            intent.putExtra("android.intent.extra.TEXT", ShareUtils.buildShareText(context, str2));
                            // A share event carrying the item name and the content type
                            // share_button is logged to analytics before the chooser opens.
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            Bundle bundle = new Bundle();
                            bundle.putString("item_name", str2);
                            bundle.putString("content_type", "share_button");
                            instance.a.zzh("share", bundle);
                            // The chooser reports the picked target to ShareBroadcastReceiver
                            // through this pending intent's sender.
                            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, ShareBroadcastReceiver.class), 167772160);
                            context.startActivity(Intent.createChooser(intent, context.getString(2131952499), broadcast.getIntentSender()));
                            return;
                        }
                    } catch (IOException iOException) {
                        // An IOException while writing or closing the image falls back to sharing
                        // the text alone.
                        iOException.printStackTrace();
                        ShareUtils.shareText(context, str2);
                        return;
                    }
                    return;
                }
                ShareUtils.shareText(context, str2);
        }
    }
}
