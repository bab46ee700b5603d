/*
 * Wraps a deferred callback as a Runnable. The kind code chosen at construction selects which
 * static dispatch run performs, and target and argument are cast to the types that branch expects.
 * Codes 0 to 3 hand a future or a video renderer event to a static helper. Codes 4 and 5 pass
 * WorkManager cancellation between futures. Code 6 and above forward YouTube player bridge events.
 */
package unnamed;

import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.WorkForegroundRunnable;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

public final class CallbackDispatchRunnable implements Runnable {

    /**
     * Selects the branch in run. Any value above 9 falls to the default branch, which treats the
     * pair as a bridge and a PlayerState.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackDispatchRunnable(Object target, Object argument, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int i = this.kind;
        final Object target = this.target;
        Object argument = this.argument;
        // The casts happen inside each branch, so a kind paired with objects of the wrong types
        // only fails, with a ClassCastException, when run is called.
        switch (i) {
            case 0:
                Util.b((SettableFuture) target, (ListenableFuture) argument);
                break;
            case 1:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) target, (VideoSize) argument);
                break;
            case 2:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (Exception) argument);
                break;
            case 3:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target, (String) argument);
                break;
            case 4:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) target;
                androidx.work.impl.utils.futures.SettableFuture settableFuture = (androidx.work.impl.utils.futures.SettableFuture) argument;
                // If the isCancelled check on s is true, the result future is cancelled rather
                // than chained to getForegroundInfoAsync. So a cancelled job never starts that
                // request.
                if (!workForegroundRunnable.s.isCancelled()) {
                    settableFuture.setFuture(workForegroundRunnable.A.getForegroundInfoAsync());
                } else {
                    settableFuture.cancel(true);
                }
                break;
            case 5:
                WorkerWrapper workerWrapper = (WorkerWrapper) target;
                ListenableFuture listenableFuture = (ListenableFuture) argument;
                // This branch only passes cancellation along. When N is not cancelled, the
                // argument future is left untouched and run does nothing else.
                if (workerWrapper.N.isCancelled()) {
                    listenableFuture.cancel(true);
                }
                break;
            case 6:
                YouTubePlayerBridge.d((YouTubePlayerBridge) target, (PlayerConstants.PlaybackQuality) argument);
                break;
            case 7:
                YouTubePlayerBridge.j((YouTubePlayerBridge) target, (PlayerConstants.PlaybackRate) argument);
                break;
            case 8:
                YouTubePlayerBridge.c((YouTubePlayerBridge) target, (String) argument);
                break;
            case 9:
                YouTubePlayerBridge.e((YouTubePlayerBridge) target, (PlayerConstants.PlayerError) argument);
                break;
            // Catches kind 10 and any other value not listed.
            default:
                YouTubePlayerBridge.i((YouTubePlayerBridge) target, (PlayerConstants.PlayerState) argument);
                break;
        }
    }
}
