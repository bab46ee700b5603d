/*
 * Bridges RxJava callbacks to a Play services task source: accept completes the task with the
 * value, and apply fails it with the error and returns an empty Maybe so the stream ends without
 * emitting. A task source can complete only once, so a second completion through either method
 * throws.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class TaskCompletionAdapter implements Function, Consumer {

    public final TaskCompletionSource source;

    public TaskCompletionAdapter(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof Exception) {
            this.source.setException((Exception) th);
        } else {
            // The source accepts only Exceptions, so other throwables such as Errors are wrapped
            // in a RuntimeException.
            this.source.setException(new RuntimeException(th));
        }
        return MaybeEmpty.INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        this.source.setResult(obj);
    }
}
