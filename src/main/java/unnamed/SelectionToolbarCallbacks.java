/*
 * One-argument Compose callback bound to a text-field selection manager, with kind choosing the
 * action. Kind 0 builds a dispose handler for the manager, kind 1 calls one manager method and
 * returns Unit, and any other kind computes a rectangle around the current selection. The
 * rectangle comes from the selection's start and end offsets, two handle points and the line tops
 * at both ends, all in the text's layout coordinates, with extra room below. It is then converted
 * into the coordinates passed as the argument, or null is returned when the text has no layout
 * coordinates.
 */
package unnamed;

import androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$lambda$21$0$$inlined$onDispose$1;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionToolbarCallbacks implements Function1 {

    /**
     * Values other than 0 and 1 all take the rectangle branch, which is the only one that reads
     * its argument.
     */
    public final int kind;
    public final TextFieldSelectionManager manager;

    public SelectionToolbarCallbacks(TextFieldSelectionManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        Rect rect;
        int kind = this.kind;
        TextFieldSelectionManager textFieldSelectionManager = manager;
        switch (kind) {
            case 0:
                return new CoreTextFieldKt$CoreTextField$lambda$21$0$$inlined$onDispose$1(textFieldSelectionManager);
            case 1:
                textFieldSelectionManager.u();
                return Unit.INSTANCE;
            default:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                // Rect.e is the fallback used whenever the selection rectangle or the coordinate
                // conversion cannot be done.
                Rect bounds = Rect.e;
                if (legacyTextFieldState != null) {
                    // A state whose p flag is set is treated as absent, so the fallback rectangle
                    // is used.
                    if (legacyTextFieldState.p) {
                        legacyTextFieldState = null;
                    }
                    if (legacyTextFieldState != null) {
                        OffsetMapping offsetMapping = textFieldSelectionManager.b;
                        // The selection packs the start in the high 32 bits and the end in the low
                        // 32 bits; start 3 and end 7 are stored as (3L << 32) | 7.
                        long selection = textFieldSelectionManager.q().b;
                        int startOffset = offsetMapping.b((int) (selection >> 32));
                        // The mask keeps only the low 32 bits, the end of the selection.
                        int endOffset = textFieldSelectionManager.b.b((int) (textFieldSelectionManager.q().b & 4294967295L));
                        LegacyTextFieldState startHandleState = textFieldSelectionManager.d;
                        // 0L decodes to x 0.0f and y 0.0f, so a handle without coordinates counts
                        // as the origin.
                        long endHandle = 0L;
                        LayoutCoordinates startHandleCoordinates;
                        long startHandle;
                        if (startHandleState != null && (startHandleCoordinates = startHandleState.c()) != null) {
                            startHandle = startHandleCoordinates.V(textFieldSelectionManager.o(true));
                        } else {
                            startHandle = 0L;
                        }
                        LegacyTextFieldState endHandleState = textFieldSelectionManager.d;
                        if (endHandleState != null) {
                            LayoutCoordinates endHandleCoordinates = endHandleState.c();
                            if (endHandleCoordinates != null) {
                                endHandle = endHandleCoordinates.V(textFieldSelectionManager.o(false));
                            }
                        }
                        // Offsets are packed as (x bits << 32) | y bits; here x is 0 and y is the line top
                        LegacyTextFieldState startTopState = textFieldSelectionManager.d;
                        float endTop = 0.0f;
                        LayoutCoordinates startTopCoordinates;
                        float startTop;
                        if (startTopState != null && (startTopCoordinates = startTopState.c()) != null) {
                            TextLayoutResultProxy proxy = legacyTextFieldState.d();
                            // Without a layout proxy the line top counts as 0.
                            float lineTop = proxy != null ? proxy.a.c(startOffset).b : 0.0f;
                            // Only the low half of the converted point is kept and decoded back to
                            // a float, giving the transformed y.
                            startTop = Float.intBitsToFloat((int) (startTopCoordinates.V((long) Float.floatToRawIntBits(0.0f) << 32
                                    | Float.floatToRawIntBits(lineTop) & 4294967295L) & 4294967295L));
                        } else {
                            startTop = 0.0f;
                        }
                        LegacyTextFieldState endTopState = textFieldSelectionManager.d;
                        if (endTopState != null) {
                            LayoutCoordinates endTopCoordinates = endTopState.c();
                            if (endTopCoordinates != null) {
                                TextLayoutResultProxy proxy = legacyTextFieldState.d();
                                float lineTop = proxy != null ? proxy.a.c(endOffset).b : 0.0f;
                                endTop = Float.intBitsToFloat((int) (endTopCoordinates.V((long) Float.floatToRawIntBits(0.0f) << 32
                                        | Float.floatToRawIntBits(lineTop) & 4294967295L) & 4294967295L));
                            }
                        }
                        // Left and right come from the high halves of the two handle points; x
                        // values 40 and 10 give left 10 and right 40.
                        float left = Math.min(Float.intBitsToFloat((int) (startHandle >> 32)), Float.intBitsToFloat((int) (endHandle >> 32)));
                        float right = Math.max(Float.intBitsToFloat((int) (startHandle >> 32)), Float.intBitsToFloat((int) (endHandle >> 32)));
                        // The smaller y is the higher one on screen, so the rectangle starts at
                        // the higher of the two line tops.
                        float top = Math.min(startTop, endTop);
                        float maxHandleY = Math.max(Float.intBitsToFloat((int) (startHandle & 4294967295L)),
                                Float.intBitsToFloat((int) (endHandle & 4294967295L)));
                        // The bottom reaches 25 density-scaled units below the lower handle
                        float bottom = legacyTextFieldState.a.g.getDensity() * 25 + maxHandleY;
                        rect = new Rect(left, top, right, bottom);
                    } else {
                        rect = bounds;
                    }
                } else {
                    rect = bounds;
                }
                LegacyTextFieldState textState = textFieldSelectionManager.d;
                if (textState != null) {
                    LayoutCoordinates textCoordinates = textState.c();
                    if (textCoordinates != null) {
                        // Conversion happens only when both coordinates report true for c;
                        // otherwise the fallback Rect.e is returned.
                        if (textCoordinates.c() && layoutCoordinates.c()) {
                            long topLeft = rect.d();
                            // The point from rect.d() is converted from the text's coordinates
                            // into the argument's coordinates, and RectKt.a combines it with
                            // rect.c() to form the result.
                            bounds = RectKt.a(layoutCoordinates.o(LayoutCoordinatesKt.c(textCoordinates), topLeft), rect.c());
                        }
                        return bounds;
                    }
                }
                // Null is returned when the manager has no state or the state has no layout
                // coordinates, even if a rectangle was computed.
                return null;
        }
    }
}
