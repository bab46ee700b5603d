/*
 * Static wrappers around platform and Java library calls. They provide an ICU UTC time zone and
 * the default display locale, spliterators over an int array range and over four collection types,
 * standalone capitalization on an ICU date format, and passing a string to a Consumer. The last
 * one is a blocking executor shutdown. Each method works on its own and none keeps state.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.os.Build;

import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.cast.zzhc;
import com.google.android.gms.internal.common.zzag;
import com.google.android.gms.internal.consent_sdk.zzdb;

import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public abstract class CompatUtils {

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static Locale getDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    /**
     * The range comes first and the array last, the reverse of Spliterators.spliterator. toIndex
     * is exclusive, so (1, 3, arr) covers arr[1] and arr[2].
     */
    public static Spliterator.OfInt toSpliterator(int fromIndex, int toIndex, int[] array) {
        return Spliterators.spliterator(array, fromIndex, toIndex, 0);
    }

    /**
     * Each collection overload passes the same fixed characteristics value, and the spliterator
     * takes its size from the collection's size.
     */
    public static Spliterator toSpliterator(zzfya collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator toSpliterator(zzhc collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator toSpliterator(zzag collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator toSpliterator(zzdb collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static void setStandaloneCapitalization(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static void acceptString(String value, Consumer consumer) {
        consumer.accept(value);
    }

    /**
     * Shuts the executor down and blocks until it has terminated. Above API 23 the common
     * ForkJoinPool is skipped. Any other executor that reaches the cast must be a
     * ThreadPoolExecutor.
     */
    public static void awaitShutdown(ExecutorService requireExecutor) {
        boolean awaitingError = true;
        if (Build.VERSION.SDK_INT <= 23 || requireExecutor != ForkJoinPool.commonPool()) {
            ExecutorService delegate = (ThreadPoolExecutor) requireExecutor;
            // An executor that has already terminated returns at once, without shutdown being
            // called.
            boolean terminated = delegate.isTerminated();
            if (!terminated) {
                delegate.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // The loop keeps waiting after an interrupt, one day per try, so the
                        // method returns only once the executor has terminated.
                        terminated = delegate.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // The first interrupt escalates to shutdownNow; later interrupts simply
                        // loop again.
                        if (!interrupted) {
                            delegate.shutdownNow();
                            interrupted = awaitingError;
                        }
                    }
                }
                // The interrupt that the catch swallowed is restored on the current thread, so
                // callers still see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
