package unnamed;

import android.content.Intent;
import android.os.HandlerThread;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.material.ripple.RippleHostView;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.onesignal.core.internal.purchases.impl.TrackGooglePurchase;
import com.onesignal.core.internal.startup.StartupService;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;

import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.activity.SingleStreamActivity;
import solvotor.pro.activity.WebActivityTeste;
import solvotor.pro.dialog.DialogUtil;

/**
 * Runs one of eleven fixed actions on receiver, chosen by type. receiver must be the class that
 * case casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object receiver;

    public DispatchRunnable3(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override
    public final void run() {
        // Any type outside 0 to 10 falls to the default branch, which treats receiver as a
        // YouTubePlayerSeekBar.
        int i = this.type;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                RippleHostView.a((RippleHostView) obj);
                return;
            // HandlerThread.quit drops messages still queued on its looper, so work posted before
            // this runs may never execute.
            case 1:
                ((HandlerThread) obj).quit();
                return;
            case 2:
                int streamIndex = SingleStreamActivity.DEFAULT_INDEX;
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) obj;
                // The dialog is shown only while the activity is not finishing.
                if (!singleStreamActivity.isFinishing()) {
                    DialogUtil.showImagePreviewDialog(singleStreamActivity);
                    return;
                }
                return;
            case 3:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) obj);
                return;
            case 4:
                SsMediaSource.a((SsMediaSource) obj);
                return;
            case 5:
                StartupService.a((StartupService) obj);
                return;
            case 6:
                ((TextInputLayout) obj).A.requestLayout();
                return;
            case 7:
                ((Toolbar) obj).o();
                return;
            case 8:
                TrackGooglePurchase.a((TrackGooglePurchase) obj);
                return;
            case 9:
                WebActivityTeste webActivityTeste = (WebActivityTeste) obj;
                int webIndex = WebActivityTeste.DEFAULT_INDEX;
                Intent intent = new Intent(webActivityTeste, SignInDeviceActivity.class);
                // 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(335544320);
                webActivityTeste.startActivity(intent);
                // finish follows startActivity so this activity leaves the back stack once sign-in
                // is launched.
                webActivityTeste.finish();
                return;
            case 10:
                WorkInitializer workInitializer = (WorkInitializer) obj;
                workInitializer.d.b(new WorkAccumulator(workInitializer));
                return;
            default:
                YouTubePlayerSeekBar.a((YouTubePlayerSeekBar) obj);
                return;
        }
    }
}
