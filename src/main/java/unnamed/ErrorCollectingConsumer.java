/*
 * Wraps an IOConsumer so each failure is collected rather than thrown: the shared list is created
 * on the first IOException, the mapper turns the current index and exception into the stored
 * exception, and the shared counter advances after every element, failed or not.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class ErrorCollectingConsumer implements Consumer {
    public final IOConsumer consumer;
    public final AtomicReference list;
    public final IoExceptionMapper mapper;
    public final AtomicInteger index;

    public ErrorCollectingConsumer(IOConsumer consumer, AtomicReference list, IoExceptionMapper mapper, AtomicInteger index) {
        this.consumer = consumer;
        this.list = list;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public void accept(Object obj) {
        IOException exception;
        try {
            this.consumer.accept(obj);
        } catch (IOException e) {
            exception = e;
            // The list is created lazily, so the reference stays null when every element succeeds.
            if (this.list.get() == null) {
                this.list.set(new ArrayList());
            }
            ((List) this.list.get()).add((IOException) this.mapper.apply(Integer.valueOf(this.index.get()), exception));
        }
        // Runs after both success and a caught IOException, keeping the index aligned with element
        // position: with the counter starting at 0, a failure on the third element is recorded
        // with index 2. A RuntimeException from the consumer escapes before this line and leaves
        // the counter unchanged.
        this.index.incrementAndGet();
    }
}
