/*
 * Runs one of two actions chosen by the task number fixed at construction: task 0 reads the static
 * field AlarmManagerSchedulerBroadcastReceiver.a into a local, and any other number calls
 * AndroidComposeView.Companion.a().
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class BackgroundTask implements Runnable {
    /**
     * Read on every run; numbers other than 0, negatives included, take the default branch.
     */
    public final int task;

    public BackgroundTask(final int task) {
        this.task = task;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0: {
                final int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            default: {
                AndroidComposeView.Companion.a();
                break;
            }
        }
    }
}
