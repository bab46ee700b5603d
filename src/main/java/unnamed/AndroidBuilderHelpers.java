/*
 * Thin wrappers over Android platform calls: a fixed player version is stamped on playback
 * metrics, a scroll-capture target is built for a Compose view, a job is marked expedited, and
 * package checksums are requested with a listener. Each is a single call, so checked exceptions
 * from requestChecksums go straight to the caller.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.PlaybackMetrics;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzayk;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class AndroidBuilderHelpers {

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // The version reported is this fixed string, not a value read at runtime.
        PlaybackMetrics.Builder playerVersion = builder.setPlayerVersion("1.8.0-alpha01");
        return playerVersion;
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(AndroidComposeView view, Rect rect, Point point, ScrollCaptureCallback callback) {
        ScrollCaptureTarget target = new ScrollCaptureTarget(view, rect, point, callback);
        return target;
    }

    public static void setExpeditedJob(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void requestPackageChecksums(PackageManager pm, String packageName, ArrayList certificates, zzaum listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false leaves split packages out of the request; the list is passed as the
        // trusted-installer certificates, and 8 goes through unchanged as the required-checksums
        // argument.
        pm.requestChecksums(packageName, false, 8, certificates, listener);
    }

    public static void requestPackageChecksumsLegacy(PackageManager pm, String packageName, ArrayList certificate, zzayk listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same request as above, differing only in the listener type.
        pm.requestChecksums(packageName, false, 8, certificate, listener);
    }

}
