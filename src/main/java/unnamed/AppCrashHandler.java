package unnamed;

import solvotor.pro.activity.MyApplication;

import java.util.Objects;

/**
 * Handler tied to the application. It never rethrows and never hands the throwable to another
 * handler.
 */
public final /* synthetic */ class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public final /* synthetic */ MyApplication application;

    @Override
    public final void uncaughtException(final Thread thread, final Throwable t) {
        final MyApplication application = this.application;
        // The message parts are only evaluated; nothing is reported.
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
    }

    public /* synthetic */ AppCrashHandler(final MyApplication application) {
        this.application = application;
    }
}
