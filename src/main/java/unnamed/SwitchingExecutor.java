/*
 * Executor whose target depends on kind: kind 0 passes the command to an executor reached through
 * the ArchTaskExecutor singleton, kind 1 runs it at once on the calling thread so its exceptions
 * reach the caller, and any other kind hands it to PlaybackVideoGraphWrapper.a.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements java.util.concurrent.Executor {
    public final int kind;

    public SwitchingExecutor(int kindRef) {
        this.kind = kindRef;
    }

    @Override
    public void execute(java.lang.Runnable command) {
        switch (this.kind) {
            case 0:
                ArchTaskExecutor.getInstance().a.b.execute(command);
                return;
            case 1:
                command.run();
                return;
            default:
                PlaybackVideoGraphWrapper.a(command);
                return;
        }
    }
}
