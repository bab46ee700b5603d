/*
 * A single Function0 whose kind picks one action on a shared MutableState: clearing it, writing a
 * fixed value, reading and casting its value, or wrapping that value in a lazy-layout object.
 * Kinds 0 to 2 write null, and kinds 3 and 4 demand non-null LayoutCoordinates. Kinds 5 to 8 and
 * 22 read the value, and kinds 23 to 26 build lazy-layout objects. Every other kind writes TRUE,
 * FALSE, 0 or 1.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import solvotor.pro.activity.DataSyncActivity;
import solvotor.pro.viewmodel.SyncState;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateSetterFunction implements Function0 {
    /**
     * Chosen once at construction. Any value not matched by a case, including negatives and values
     * of 29 and above, writes FALSE like kinds 27 and 28.
     */
    public final int kind;
    public final MutableState state;

    public StateSetterFunction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.state;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(null);
                return unit;
            case 2:
                mutableState.setValue(null);
                return unit;
            case 3:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) mutableState.getValue();
                // A null value is never returned: d receives the message and a
                // KotlinNothingValueException is thrown after it.
                if (layoutCoordinates == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return layoutCoordinates;
            case 4:
                LayoutCoordinates layoutCoordinates2 = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates2 == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return layoutCoordinates2;
            case 5:
                // This kind alone checks the state object itself for null, returning null instead
                // of failing.
                if (mutableState != null) {
                    return (List) mutableState.getValue();
                }
                return null;
            case 6:
                Boolean bool = (Boolean) mutableState.getValue();
                // Unboxing makes a null value fail with a NullPointerException instead of being
                // returned.
                bool.booleanValue();
                return bool;
            case 7:
                int i = DataSyncActivity.classInitMarker;
                // Both this kind and kind 8 cast the value to SyncState, so a null value fails
                // rather than giving a default.
                return ((SyncState) mutableState.getValue()).progress;
            case 8:
                int i2 = DataSyncActivity.classInitMarker;
                return ((SyncState) mutableState.getValue()).statusMessage;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                // Kinds 10 and 11 store the boxed Integers 0 and 1, not Booleans, so readers of
                // this state must expect an Integer.
                mutableState.setValue(0);
                return unit;
            case 11:
                mutableState.setValue(1);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                // Scales a whole percentage to a fraction: 45 gives 0.45f. intValue drops any
                // fraction first, so 45.9 also gives 0.45f.
                return Float.valueOf(((Number) mutableState.getValue()).intValue() / 100.0f);
            case 23:
                // Each call wraps the stored Function1 in a new LazyGridIntervalContent; kinds 25
                // and 26 do the same for list and staggered-grid content.
                return new LazyGridIntervalContent((Function1) mutableState.getValue());
            case 24:
                // The stored value must be a Function0 whose result is a LazyLayoutItemProvider;
                // it is invoked again on every call.
                return (LazyLayoutItemProvider) ((Function0) mutableState.getValue()).invoke();
            case 25:
                return new LazyListIntervalContent((Function1) mutableState.getValue());
            case 26:
                return new LazyStaggeredGridIntervalContent((Function1) mutableState.getValue());
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
