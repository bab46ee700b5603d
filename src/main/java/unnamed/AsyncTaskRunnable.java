/*
 * Drives one AsyncTaskExecutor run in two steps that share its cancelled flag. Mode 0 calls
 * onDone, then queues a mode-1 copy on the shared thread pool. Mode 1 runs doInBackground on that
 * pool thread and posts the string result to the main handler for onResult. The flag is checked
 * before each step, after the background work, and again on the main thread, so a cancel at any
 * point stops the later steps.
 */
package unnamed;

import solvotor.pro.utils.AsyncTaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskRunnable implements Runnable {
    public final AsyncTaskExecutor executor;
    public final int mode;

    public AsyncTaskRunnable(AsyncTaskExecutor asyncTaskExecutor, int i) {
        this.mode = i;
        this.executor = asyncTaskExecutor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AsyncTaskExecutor asyncTaskExecutor = this.executor;
                if (asyncTaskExecutor.cancelled.get()) {
                    return;
                }
                asyncTaskExecutor.onDone();
                AsyncTaskExecutor.threadPoolExecutor.execute(new AsyncTaskRunnable(asyncTaskExecutor, 1));
                return;
            default:
                AsyncTaskExecutor asyncTaskExecutor2 = this.executor;
                AtomicBoolean atomicBoolean = asyncTaskExecutor2.cancelled;
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    String doInBackground = asyncTaskExecutor2.doInBackground();
                    if (atomicBoolean.get()) {
                        return;
                    }
                    asyncTaskExecutor2.getMainHandler().post(() -> { if (!atomicBoolean.get()) asyncTaskExecutor2.onResult(doInBackground); });
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
