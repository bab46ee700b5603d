/*
 * Reads the current stream id from DetailsMovieActivity and hands it, with the activity, to a
 * seek-updating task. An empty id ends the run without starting anything, so the task only ever
 * receives a non-empty id.
 */
package solvotor.pro.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class SeekUpdateTask implements Runnable {
    public final DetailsMovieActivity activity;

    public SeekUpdateTask(DetailsMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DetailsMovieActivity activity = this.activity;
        String streamId = activity.getStreamId();
        if (streamId.length() == 0) {
            return;
        }
        // Runs the seek update on the IO dispatcher within the activity's lifecycle scope.
        BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(activity), DefaultIoScheduler.INSTANCE, null, new DetailsMovieActivity$seekUpdating$1(activity, streamId, null), 2);
    }
}
