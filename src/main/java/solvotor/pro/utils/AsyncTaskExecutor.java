/*
 * Base class for background tasks that report back on the Android main thread. start clears the
 * cancelled flag and posts an AsyncTaskRunnable built from this instance and 0 to the main looper.
 * postMessage forwards progress text to onProgressUpdate on that thread unless the task is
 * cancelled. All instances share one static thread pool, and subclasses supply onResult and
 * getTaskName.
 */
package solvotor.pro.utils;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncTaskRunnable;

public abstract class AsyncTaskExecutor<P, B, R> {

    /**
     * Read both when a message is posted and again when it runs, so cancelling also drops progress
     * messages already waiting in the main queue.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public Handler mainHandler; // inicializado de forma lazy

    // --- Pool de threads compartilhado ---
    public static final ThreadPoolExecutor threadPoolExecutor;

    static {
        int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // Core size is CPU count minus one, held between 2 and 4. With 8 CPUs min(7, 4) gives 4;
        // with 2 CPUs min(1, 4) gives 1, which is raised to 2.
        int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        // With 8 CPUs this allows 17 threads; threads above the core count end after 30 idle
        // seconds.
        int maxPoolSize = CPU_COUNT * 2 + 1;
        long keepAliveTime = 30L;

        // Threads beyond the core count are only created once the 128-slot queue is full. When the
        // queue and the maximum are both used up, DiscardOldestPolicy drops the oldest queued task
        // to make room for the new one.
        threadPoolExecutor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );
    }

    // --- API ---

    public final void start() {
        // Resetting the flag here lets an instance that was cancelled be started again and deliver
        // its progress messages.
        cancelled.set(false);
        getMainHandler().post(new AsyncTaskRunnable(this, 0));
    }

    public final void execute() {
        start();
    }

    // --- Internos / infra ---

    public final Handler getMainHandler() {
        // Looper.getMainLooper binds the handler to the main thread whichever thread first calls
        // this, so posts from pool threads still run on the UI thread.
        if (mainHandler == null) {
            synchronized (AsyncTaskExecutor.class) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    public abstract void onResult(Object resultado);

    /**
     * onDone only forwards to onPreExecute, which does nothing unless a subclass overrides it.
     */
    public void onDone() { onPreExecute(); }

    public void onPreExecute() { }

    /**
     * Does no work of its own and just returns the subclass's task name; being final, subclasses
     * cannot replace it.
     */
    public final String doInBackground() {
        return getTaskName();
    }

    public void onProgressUpdate(String message) { }

    public abstract String getTaskName();

    public final void postMessage(String mensagem) {
        if (!cancelled.get()) {
            // Messages posted after cancellation are dropped.
            getMainHandler().post(() -> { if (!cancelled.get()) onProgressUpdate(mensagem); });
        }
    }
}
