/*
 * Supplies empty defaults for InspectableValue: no inspectable elements, no name and no value.
 * Each of the three accessors delegates to a matching helper that returns an empty sequence or
 * null, so callers must handle a null name and a null value.
 */
package unnamed;

import androidx.compose.ui.platform.InspectableValue;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class InspectableValueHelpers {
    public static Sequence inspectableEmptySequence(InspectableValue receiver) {
        return SequencesKt.emptySequence();
    }

    public static String inspectableNullName(InspectableValue receiver) {
        return null;
    }

    public static Object inspectableNullValue(InspectableValue receiver) {
        return null;
    }

    public static Sequence inspectableSequence(InspectableValue receiver) {
        return inspectableEmptySequence(receiver);
    }

    public static String inspectableName(InspectableValue receiver) {
        return inspectableNullName(receiver);
    }

    public static Object inspectableValue(InspectableValue receiver) {
        return inspectableNullValue(receiver);
    }
}
