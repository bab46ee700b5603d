/*
 * Supplier over a SelectionController: each call returns a field of the controller's A object read
 * at that moment, b for variant 1 and a for any other variant.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionHandleGetter implements Function0 {
  public final int variant;
  public final SelectionController controller;
  
  public SelectionHandleGetter(SelectionController controller, int variant) {
    this.variant = variant;
    this.controller = controller;
  }
  
  @Override
  public final Object invoke() {
    switch (variant) {
      case 0:
        return controller.A.a;
      case 1:
        return controller.A.b;
      default:
        return controller.A.a;
    }
  }
}
