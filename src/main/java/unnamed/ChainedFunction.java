/*
 * Combines two one-argument Kotlin functions into one that passes the same value to first and then
 * to second, returning Unit. Both id cases run the same steps, so id does not change the behavior.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedFunction implements Function1 {
    public final int id;
    public final Function1 first;
    public final Function1 second;

    public ChainedFunction(Function1 first, Function1 second, int i) {
        this.id = i;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                // The result of first is dropped. If first throws, second is never called.
                this.first.invoke(value);
                this.second.invoke(value);
                return Unit.INSTANCE;
            default:
                this.first.invoke(value);
                this.second.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
