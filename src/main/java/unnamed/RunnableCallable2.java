/*
 * Adapts a Runnable to a Callable: call runs it and then returns the fixed result given at
 * construction. Both branches do the same, so kind does not change behavior, and an exception from
 * run propagates with no result returned.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable2 implements Callable {

    public final int kind;
    public final Runnable runnable;
    public final Object result;

    public RunnableCallable2(Runnable runnable, Object obj, int kind) {
        this.kind = kind;
        this.runnable = runnable;
        this.result = obj;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                runnable.run();
                break;
            default:
                this.runnable.run();
                break;
        }
        return this.result;
    }
}
