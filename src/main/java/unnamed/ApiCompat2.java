/*
 * Static helpers over Java and Android APIs: file-exception wrapping, a GL pixel read, map lookups
 * defaulting to 0, spliterator creation, a joiner for error text, Optional helpers, and four
 * copies of one shutdown-and-wait routine for different executor types. The routine stops new work
 * and waits until the executor ends. On the first interrupt it escalates to shutdownNow, and it
 * restores the thread's interrupt flag before returning.
 */
package unnamed;

import android.opengl.GLES30;
import android.os.Build;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;

import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ApiCompat2 {

    public static UncheckedIOException toUncheckedIo(FileNotFoundException e) {
        return new UncheckedIOException(e);
    }

    public static void readPixelsRgba(int width, int height) {
        // The trailing 0 is an offset into the buffer bound to GL_PIXEL_PACK_BUFFER, so such a
        // buffer must be bound before calling.
        GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, 0);
    }

    public static Object getOrZero(String key, HashMap map) {
        // Returns Integer 0 only when the key is absent; a key mapped to null still yields null.
        return map.getOrDefault(key, 0);
    }

    public static Object lookupOrZero(String key, HashMap map) {
        return map.getOrDefault(key, 0);
    }

    public static Spliterator toSpliterator(ImmutableCollection collection) {
        // These flags promise ordered, non-null, unchanging elements, which holds for Guava
        // immutable collections.
        return Spliterators.spliterator(collection,
                Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    public static StringJoiner newCategoryJoiner() {
        // Adding "a" and "b" yields " conversion category (one of: a, b)".
        return new StringJoiner(", ", " conversion category (one of: ", ")");
    }

    public static void emptyOptional() {
        Optional.empty();
    }

    public static void optionalOf(String s) {
        // Optional.of throws NullPointerException when s is null.
        Optional.of(s);
    }

    public static Object orNull(Optional optional) {
        // Yields the contained value, or null when the Optional is empty.
        return optional.orElse(null);
    }

    public static void shutdownAndAwaitExecutor(ExecutorService es) {
        // The common pool is left running on SDK 24 and above
        if (Build.VERSION.SDK_INT > 23 && es == ForkJoinPool.commonPool()) {
            return;
        }
        if (es.isTerminated()) {
            return;
        }
        // Queued tasks may still run, but new submissions are rejected.
        es.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                // The wait repeats in one-day slices, so the loop exits only once the executor
                // reports termination.
                if (es.awaitTermination(1, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                // Retry.
                if (!interrupted) {
                    interrupted = true;
                    // Only the first interrupt triggers shutdownNow to interrupt running tasks;
                    // later interrupts just keep waiting.
                    es.shutdownNow();
                }
            }
        }
        if (interrupted) {
            // Catching InterruptedException cleared the flag, so it is set again for the caller to
            // see.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same routine as shutdownAndAwaitExecutor; the cast allows the identity check against the
     * common pool.
     */
    public static void shutdownAndAwaitGlide(GlideExecutor es) {
        // The common pool is left running on SDK 24 and above
        if (Build.VERSION.SDK_INT > 23 && (ExecutorService) es == ForkJoinPool.commonPool()) {
            return;
        }
        if (es.isTerminated()) {
            return;
        }
        es.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                if (es.awaitTermination(1, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                // Retry.
                if (!interrupted) {
                    interrupted = true;
                    es.shutdownNow();
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same routine again, for a Guava forwarding executor.
     */
    public static void shutdownAndAwaitForwarding(ForwardingExecutorService es) {
        // The common pool is left running on SDK 24 and above
        if (Build.VERSION.SDK_INT > 23 && (ExecutorService) es == ForkJoinPool.commonPool()) {
            return;
        }
        if (es.isTerminated()) {
            return;
        }
        es.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                if (es.awaitTermination(1, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                // Retry.
                if (!interrupted) {
                    interrupted = true;
                    es.shutdownNow();
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same routine again, for a Guava forwarding listening executor.
     */
    public static void shutdownAndAwaitListening(ForwardingListeningExecutorService es) {
        // The common pool is left running on SDK 24 and above
        if (Build.VERSION.SDK_INT > 23 && (ExecutorService) es == ForkJoinPool.commonPool()) {
            return;
        }
        if (es.isTerminated()) {
            return;
        }
        es.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                if (es.awaitTermination(1, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                // Retry.
                if (!interrupted) {
                    interrupted = true;
                    es.shutdownNow();
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
