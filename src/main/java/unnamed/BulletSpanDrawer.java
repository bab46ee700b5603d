/*
 * Draws one bullet shape on an Android Canvas when invoked, then returns Unit. The span's shape
 * builds an Outline for the stored packed size and a layout direction: a positive direction gives
 * Ltr, and zero or negative gives Rtl. The outline's type picks how it is drawn. Generic paths and
 * some rounded rectangles are drawn as translated paths, other rounded rectangles go through
 * drawRoundRect, and rectangles go through drawRect, all placed at x and vertically around
 * centerY.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.text.platform.style.CustomBulletSpan;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BulletSpanDrawer implements Function0 {
   public final CustomBulletSpan span;
   public final long size;
   public final int direction;
   public final Canvas canvas;
   public final Paint paint;
   public final int x;
   public final float centerY;

   public BulletSpanDrawer(CustomBulletSpan span, long size, int direction, Canvas canvas, Paint paint, int x, float centerY) {
      this.span = span;
      this.size = size;
      this.direction = direction;
      this.canvas = canvas;
      this.paint = paint;
      this.x = x;
      this.centerY = centerY;
   }

   public final Object invoke() {
      CustomBulletSpan span = this.span;
      Outline outline = span.s.createOutline(this.size, this.direction > 0 ? LayoutDirection.Ltr : LayoutDirection.Rtl, span.A);
      int x = this.x;
      boolean isGeneric = outline instanceof Outline.Generic;
      float left = (float)x;
      Canvas canvas = this.canvas;
      Paint paint = this.paint;
      float centerY = this.centerY;
      if (isGeneric) {
         // save and restore bracket the translate, so the caller's canvas keeps its original
         // transform after the bullet is drawn.
         canvas.save();
         Path path = ((Outline.Generic)outline).a;
         Rect bounds = path.getBounds();
         // With bounds.d − bounds.b equal to 10, the origin lands 5 units above centerY.
         canvas.translate(left, centerY - (bounds.d - bounds.b) / 2.0F);
         if (!(path instanceof AndroidPath)) {
            // drawPath needs the android.graphics.Path held by an AndroidPath; any other Path
            // implementation ends drawing with this exception.
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
         }

         canvas.drawPath(((AndroidPath)path).a, paint);
         canvas.restore();
      } else if (outline instanceof Outline.Rounded) {
         RoundRect roundRect = ((Outline.Rounded)outline).a;
         if (!RoundRectKt.c(roundRect)) {
            AndroidPath androidPath = AndroidPath_androidKt.a();
            PathHelper.addRoundRect(androidPath, roundRect);
            canvas.save();
            canvas.translate(left, centerY - roundRect.a() / 2.0F);
            canvas.drawPath(androidPath.a, paint);
            canvas.restore();
         } else {
            // corner radius taken from the high 32 bits of the packed top-left radius
            float radius = Float.intBitsToFloat((int)(roundRect.e >> 32));
            // direction scales the width. With roundRect.b() of 8 and left of 20, direction 1 puts
            // the right edge at 28 and direction −1 puts it at 12, so the bullet extends from x
            // toward the side the direction gives.
            canvas.drawRoundRect(left, centerY - roundRect.a() / 2.0F, roundRect.b() * this.direction + left, roundRect.a() / 2.0F + centerY, radius, radius, paint);
         }
      } else {
         if (!(outline instanceof Outline.Rectangle)) {
            // Any outline type other than the three handled above throws.
            throw new NoWhenBranchMatchedException();
         }

         Rect rect = ((Outline.Rectangle)outline).a;
         float halfHeight = (rect.d - rect.b) / 2.0F;
         canvas.drawRect(left, centerY - halfHeight, FloatHelper.lerpFloat(rect.c, rect.a, this.direction, left), halfHeight + centerY, paint);
      }

      return Unit.INSTANCE;
   }
}
