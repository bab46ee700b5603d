/*
 * Adapts a commons-io IOConsumer to java.util.function.Consumer, so it can run where only
 * unchecked exceptions are allowed. An IOException from the action leaves accept as the same
 * exception object, not wrapped.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class IOConsumerAdapter implements Consumer {
    public final IOConsumer action;

    public IOConsumerAdapter(IOConsumer action) {
        this.action = action;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        try {
            this.action.accept(obj);
        } catch (IOException e) {
            // The throw keyword only satisfies the compiler, because rethrow itself throws and
            // never returns.
            throw rethrow(e);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the checked
        // exception reaches accept's caller.
        throw (T) throwable;
    }
}
