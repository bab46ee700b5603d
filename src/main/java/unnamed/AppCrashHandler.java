package unnamed;

import solvotor.pro.activity.MyApplication;

import java.util.Objects;

/**
 * Handler tied to the application. It never rethrows; it hands the throwable to the default
 * handler that was in place when it was created, or ends the process if there is none.
 */
public final /* synthetic */ class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public final /* synthetic */ MyApplication application;
    private final Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public final void uncaughtException(final Thread thread, final Throwable t) {
        final MyApplication application = this.application;
        // The message parts are only evaluated; the throwable is reported below.
        try {
            // Exceptions return early. Other Throwables, such as Errors, take the second path.
            if (t instanceof Exception) {
                application.getString(2131952611);
                thread.getName();
                return;
            }
            application.getString(2131952610);
            thread.getName();
            Objects.toString(t);
        }
        catch (Exception ex) {
            application.getString(2131951987);
            Objects.toString(t);
        }
        finally {
            forward(thread, t);
        }
    }

    private void forward(final Thread thread, final Throwable t) {
        final Thread.UncaughtExceptionHandler previous = this.previousHandler;
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, t);
            return;
        }
        t.printStackTrace();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public /* synthetic */ AppCrashHandler(final MyApplication application) {
        this.application = application;
        // A handler left by an earlier start of the application is skipped, so handlers do not chain.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        this.previousHandler = previous instanceof AppCrashHandler ? ((AppCrashHandler) previous).previousHandler : previous;
    }
}
