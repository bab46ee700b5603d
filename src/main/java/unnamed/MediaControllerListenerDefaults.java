/*
 * Static defaults for MediaController.Listener callbacks, each taking the listener and the
 * controller first. Seven ignore their arguments and return nothing; two build an already
 * completed future, so callers never wait on them.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionError;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Default handlers for {@link MediaController.Listener} events; the ones that return a result
 * answer that the request is not supported.
 */
public abstract class MediaControllerListenerDefaults {

  /**
   * Empty body: the SessionCommands value is ignored, and null arguments cannot fail here.
   */
  public static void setSession2Commands(MediaController.Listener listener, 
      MediaController controller, SessionCommands commands) {}

  public static void setSession2Result(MediaController.Listener listener, 
      MediaController controller, SessionError error) {}

  /**
   * The command and its Bundle are not read; the future completes at once with a new SessionResult
   * carrying RESULT_ERROR_NOT_SUPPORTED, so get never blocks.
   */
  public static ListenableFuture setSession2Extras(MediaController.Listener listener,
      MediaController controller,
      SessionCommand command,
      Bundle args) {
    return Futures.immediateFuture( new SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED));
  }

  /**
   * Gives the same immediate not-supported result whatever the list holds, empty or null.
   */
  public static ListenableFuture createJobWorkItem(MediaController.Listener listener, 
      MediaController controller, List mediaItems) {
    return Futures.immediateFuture(
        new SessionResult( SessionResult.RESULT_ERROR_NOT_SUPPORTED));
  }

  /**
   * Only the controller is passed; nothing is released or reset.
   */
  public static void onDisconnected(MediaController.Listener listener, MediaController controller) {}

  public static void onExtrasChanged(MediaController.Listener listener, 
      MediaController controller, Bundle extras) {}

  public static void setCustomActions(MediaController.Listener listener, 
      MediaController controller, List layout) {}

  public static void verifyManifestNames(MediaController.Listener listener, 
      MediaController controller, List libraryEntries) {}

  public static void onRestoreInstanceState(MediaController.Listener listener, 
      MediaController controller, PendingIntent sessionActivity) {}
}
