/*
 * Runs one of three start-up jobs chosen by kind. Kind 0 brings LauncherActivity to the front from
 * the stored context. Kind 1 hands a kind 2 copy of itself to a new single-thread executor. Kind
 * 2, or any other value, writes the profile through ProfileInstaller on the calling thread, so
 * kind 1 is the path that moves the profile write off that thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.profileinstaller.ProfileInstaller;

import solvotor.pro.activity.LauncherActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final /* synthetic */ class BootLaunchRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Context context;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ProfileInstaller.writeProfile(this.context, new SwitchingExecutor(1), ProfileInstaller.a, false);
                return;
            }
            case 1: {
                // Runs the profile write on a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new BootLaunchRunnable(this.context, 2));
                return;
            }
            case 0: {
                try {
                    final Intent intent = new Intent(this.context, LauncherActivity.class);
                    // NEW_TASK lets a context that is not an activity start it, and CLEAR_TOP with
                    // SINGLE_TOP reuse an existing LauncherActivity instead of stacking another
                    // one.
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    intent.addFlags(536870912);
                    this.context.startActivity(intent);
                }
                catch (Exception ex) {
                    // A failed launch is swallowed, and its message is read but not reported.
                    ex.getMessage();
                }
                return;
            }
        }
    }

    public /* synthetic */ BootLaunchRunnable(final Context context, final int kind) {
        this.kind = kind;
        this.context = context;
    }
}
