/*
 * Lifecycle observer that counts resumes. On each ON_RESUME event it adds one to an Integer held
 * in a Compose MutableState, and it ignores every other event. All three variant branches behave
 * the same, so the variant does not change the result.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;

public final class ResumeCounterObserver implements LifecycleEventObserver {

    public final int variant;

    /**
     * Must hold a non-null Number: a null value fails at intValue, and any other type fails the
     * cast.
     */
    public final MutableState counter;

    public ResumeCounterObserver(int i, MutableState mutableState) {
        this.variant = i;
        this.counter = mutableState;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.variant;
        MutableState mutableState = this.counter;
        switch (i) {
            case 0:
                int i2 = DetailsMovieActivity.$stable;
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Reads, increments and writes back a new Integer, so a count of 2 becomes 3.
                    // The read and the write are separate calls, so this is not an atomic
                    // increment.
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                    return;
                }
                return;
            case 1:
                int i3 = DetailsSeriesActivity.DEFAULT_INDEX;
                if (event == Lifecycle.Event.ON_RESUME) {
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                    return;
                }
                return;
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                    return;
                }
                return;
        }
    }
}
