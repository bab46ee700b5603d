/*
 * Draw callback that first draws the receiver's own content and then paints a rectangle filled
 * with the stored brush, so the rectangle always lands on top of that content.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrushDrawer implements Function1 {
   public final Brush brush;
   public final long topLeft;
   public final long size;
   public final DrawStyle style;

   public BrushDrawer(Brush brush, long topLeft, long size, DrawStyle style) {
      this.brush = brush;
      this.topLeft = topLeft;
      this.size = size;
      this.style = style;
   }

   public final Object invoke(Object input) {
      ContentDrawScope scope = (ContentDrawScope)input;
      // The content must be drawn before the rectangle; swapping these two calls would hide the
      // rectangle beneath the content.
      scope.drawContent();
      // The offset and size are passed as the packed long values stored at construction; the
      // trailing arguments are the same fixed values on every call.
      ComposeHelpers2.drawRectWithBrush(scope, this.brush, this.topLeft, this.size, 0.0F, this.style, null, 0, 104);
      return Unit.INSTANCE;
   }
}
