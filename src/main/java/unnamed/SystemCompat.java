/*
 * Static wrappers over platform calls. They fetch system pointer icons, shut down an executor and
 * block until it ends, set the TLS endpoint identification algorithm, and start a drag with a
 * Compose shadow builder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;
import android.view.View;

import androidx.compose.ui.draganddrop.ComposeDragShadowBuilder;

import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLParameters;

public abstract class SystemCompat {

    public static PointerIcon getSystemPointerIcon(int pointerType, Context context) {
        // The parameter order is the reverse of PointerIcon.getSystemIcon, which takes the context
        // first.
        return PointerIcon.getSystemIcon(context, pointerType);
    }

    public static PointerIcon getDefaultPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }

    /**
     * Calls shutdown, then waits one day at a time until the executor terminates. The first
     * interrupt triggers shutdownNow, and the interrupt status is restored before returning. Above
     * API 23 the common ForkJoinPool is skipped entirely.
     */
    public static void awaitExecutorShutdown(AbstractListeningExecutorService abstractListeningExecutorService) {
        boolean isTerminated;
        boolean previousInterruptState = true;
        if (Build.VERSION.SDK_INT <= 23 || (Object) abstractListeningExecutorService != ForkJoinPool.commonPool()) {
            isTerminated = abstractListeningExecutorService.isTerminated();
            if (!isTerminated) {
                abstractListeningExecutorService.shutdown();
                boolean interrupted = false;
                while (!isTerminated) {
                    try {
                        isTerminated = abstractListeningExecutorService.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            abstractListeningExecutorService.shutdownNow();
                            // Later interrupts during the wait do not call shutdownNow again.
                            interrupted = previousInterruptState;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void disableEndpointIdentification(SSLParameters sslParameters) {
        // Setting HTTPS makes the TLS handshake check the server certificate against the host
        // name.
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
    }

    public static boolean startDragAndDropCompat(View view, ComposeDragShadowBuilder composeDragShadowBuilder) {
        // No clip data, local state or flags are passed; the return value tells whether the
        // platform started the drag.
        return view.startDragAndDrop(null, composeDragShadowBuilder, null, 0);
    }
}
