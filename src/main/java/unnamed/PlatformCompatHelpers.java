/*
 * Gathers single-statement static calls into Android platform and java.nio.file APIs. Apart from
 * doNothing, each helper uses an API that Android added in API level 26, so callers must check the
 * SDK level before calling them.
 */
package unnamed;

import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.nio.file.FileSystemLoopException;
import java.nio.file.StandardOpenOption;

public abstract class PlatformCompatHelpers {
    public static int dsyncOpenOptionOrdinal() {
        // The ordinal depends on the declaration order of StandardOpenOption, not on any fixed
        // value.
        return StandardOpenOption.DSYNC.ordinal();
    }

    public static int writeOpenOptionOrdinal() {
        return StandardOpenOption.WRITE.ordinal();
    }

    public static FileSystemLoopException newFileSystemLoopException(String reason) {
        return new FileSystemLoopException(reason);
    }

    public static void doNothing() {
    }

    public static void requireStorageNotLow(JobInfo.Builder receiver) {
        receiver.setRequiresStorageNotLow(true);
    }

    public static void requestAudioFocusRequest(AudioManager systemService, AudioFocusRequest audioFocusRequest) {
        systemService.requestAudioFocus(audioFocusRequest);
    }

    public static void castToRemoteAction(Object value) {
        // The cast is the only effect: a value that is not a RemoteAction throws
        // ClassCastException, while null passes.
        RemoteAction action = (RemoteAction) value;
    }
}
