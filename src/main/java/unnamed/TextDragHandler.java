/*
 * Single-argument callback over a TextDragObserver. Variant 0 expects an Offset and passes its
 * packed long, with SelectionAdjustment.Companion.a, to the observer's b method. Any other variant
 * expects a PointerInputChange, sends PointerEventKt.f(change, false) to d, then calls a on the
 * change.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextDragHandler implements Function1 {
  public final int variant;
  public final TextDragObserver logger;
  
  public TextDragHandler(TextDragObserver logger, int variant) {
    this.variant = variant;
    this.logger = logger;
  }
  
  @Override
  public final Object invoke(Object obj) {
    // Case 1 and default run identical code. Passing an argument of the other branch's type throws
    // ClassCastException.
    switch (variant) {
      case 0: {
        long packedValue = ((Offset) obj).packedValue;
        androidx.compose.foundation.text.selection.a adjustment = SelectionAdjustment.Companion.a;
        logger.b(packedValue, adjustment);
        break;
      }
      case 1: {
        PointerInputChange change = (PointerInputChange) obj;
        long action = PointerEventKt.f(change, false);
        logger.d(action);
        change.a();
        break;
      }
      default: {
        PointerInputChange change = (PointerInputChange) obj;
        long action = PointerEventKt.f(change, false);
        logger.d(action);
        change.a();
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
