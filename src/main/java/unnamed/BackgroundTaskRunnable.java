/*
 * One runnable class with two jobs, chosen by which constructor built it. The text constructor
 * traces a "BackgroundTextMeasurement" section. Inside a new mutable snapshot it builds
 * AndroidParagraphIntrinsics for the string in a style resolved for the layout direction. The
 * media constructor hands its five values to SessionToken.a. The four Object slots are shared
 * between the two jobs, and run casts them back by taskType.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.media3.session.SessionToken;
import androidx.media3.session.legacy.MediaControllerCompat;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.SettableFuture;

import kotlin.collections.EmptyList;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * 0 comes from the text constructor and 1 from the media constructor. run treats any non-zero
     * value as the media case.
     */
    public final int taskType;
    /**
     * These slots hold different types depending on the constructor. The casts in run throw
     * ClassCastException if a slot is read under the other constructor's branch.
     */
    public final Object primary;
    public final String text;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public BackgroundTaskRunnable(TextStyle textStyle, LayoutDirection layoutDirection, String text, Density density, FontFamily.Resolver resolver) {
        this.taskType = 0;
        this.primary = textStyle;
        this.secondary = layoutDirection;
        this.text = text;
        this.tertiary = density;
        this.quaternary = resolver;
    }

    public BackgroundTaskRunnable(Context context, String str, MediaSessionCompat.Token token, MediaControllerCompat mediaControllerCompat, SettableFuture settableFuture) {
        this.taskType = 1;
        this.primary = context;
        this.text = str;
        this.secondary = token;
        this.tertiary = mediaControllerCompat;
        this.quaternary = settableFuture;
    }

    public final void run() {
        int i = this.taskType;
        Object obj = this.quaternary;
        Object obj2 = this.tertiary;
        Object obj3 = this.secondary;
        Object obj4 = this.primary;
        switch (i) {
            case 0:
                TextStyle textStyle = (TextStyle) obj4;
                LayoutDirection layoutDirection = (LayoutDirection) obj3;
                String str = this.text;
                Density density = (Density) obj2;
                FontFamily.Resolver resolver = (FontFamily.Resolver) obj;
                // Paired with endSection in the outer finally, so the trace section is closed on
                // the same thread even when building the paragraph throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    MutableSnapshot snapshot = Snapshot.Companion.g(null, null);
                    try {
                        // The value j() returns is handed to Snapshot.q in the finally below. The
                        // two calls bracket the work whether or not it throws.
                        Snapshot previous = snapshot.j();
                        try {
                            TextStyle resolvedStyle = TextStyleKt.a(textStyle, layoutDirection);
                            EmptyList emptyList = EmptyList.INSTANCE;
                            // Empty span and placeholder lists mean the whole string uses the
                            // single resolved style. The object is not kept after b() is called.
                            new AndroidParagraphIntrinsics(str, resolvedStyle, emptyList, emptyList, resolver, density).b();
                        } finally {
                            Snapshot.q(previous);
                        }
                    } catch (Throwable measureError) {
                        snapshot.c();
                        throw measureError;
                    }
                    // Reached only when the paragraph work completed. w().a() runs before c(), and
                    // it runs only here, never on the failure path.
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
            default:
                // Every taskType other than 0 lands here, so the slots must hold the types set by
                // the media constructor.
                Context context = (Context) obj4;
                MediaSessionCompat.Token token = (MediaSessionCompat.Token) obj3;
                MediaControllerCompat mediaControllerCompat = (MediaControllerCompat) obj2;
                SettableFuture settableFuture = (SettableFuture) obj;
                // The future is only passed along. This runnable never completes it itself.
                SessionToken.a(context, this.text, token, mediaControllerCompat, settableFuture);
                return;
        }
    }
}
