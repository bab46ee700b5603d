/*
 * Adapts a Runnable to Callable: call runs it on the calling thread and returns null, and any
 * exception from run reaches the caller. Each kind runs the Runnable the same way.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final int kind;
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable, int i) {
        this.kind = i;
        this.runnable = runnable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.runnable.run();
                return null;
            default:
                this.runnable.run();
                return null;
        }
    }
}
