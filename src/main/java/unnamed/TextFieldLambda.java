/*
 * Three-argument lambda whose behaviour is picked by an integer mode, with one target object cast
 * to a different type per mode. The modes forward a Throwable to a LambdaDispatcher2, apply a text
 * field selection request, call a drag callback with a position, release a semaphore, build a
 * composed magnifier modifier, or clear a MutexImpl field. Callers must pair each mode with a
 * matching target and argument types, or the casts throw.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class TextFieldLambda implements Function3 {
   public final int mode;
   public final Object target;


   /**
    * The owner argument is not stored. This form always selects mode 5, which the switch handles
    * in its default branch.
    */
   public TextFieldLambda(MutexImpl mutex, MutexImpl.CancellableContinuationWithOwner owner) {
      this.mode = 5;
      this.target = mutex;
   }

   public TextFieldLambda(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public Object invoke(Object first, Object second, Object third) {
      int currentMode = this.mode;
      boolean applied = false;
      Unit unit = Unit.INSTANCE;
      switch(currentMode) {
      case 0: {
         Throwable cause = (Throwable)first;
         CoroutineContext context = (CoroutineContext)third;
         AtomicIntegerFieldUpdater decisionUpdater = CancellableContinuationImpl.C;
         ((LambdaDispatcher2)this.target).invoke(cause);
         return unit;
      }
      case 1: {
         // Selection request: returns whether the new range was applied.
         CoreTextFieldSemanticsModifierNode node = (CoreTextFieldSemanticsModifierNode)this.target;
         int start = ((Number)first).intValue();
         int end = ((Number)second).intValue();
         boolean relativeToOriginalText = ((Boolean)third).booleanValue();
         // When the range is not relative to the original text, each end is passed through
         // node.F.a first.
         if(!relativeToOriginalText) {
            start = node.F.a(start);
         }

         if(!relativeToOriginalText) {
            end = node.F.a(end);
         }

         if(node.D) {
            long selection = node.A.b;
            int rangeCompanion = TextRange.c;
            // The current selection is packed in one long, with start in the high 32 bits and end
            // in the low 32. For example, 3 × 2^32 + 7 means start 3 and end 7, so a request for
            // (3, 7) changes nothing and returns false.
            if(start != (int)(selection >> 32) || end != (int)(selection & 4294967295L)) {
               // Bounds use min and max, so a reversed range like (4, 1) passes. With a
               // 4-character text, (2, 6) fails because 6 exceeds the length, and the request
               // takes the else branch.
               if(Math.min(start, end) >= 0 && Math.max(start, end) <= node.A.a.y.length()) {
                  // A non-collapsed range from the mapped path calls node.G.j(true). A collapsed
                  // or original-text range calls w(false) and resets the handle state to None.
                  if(!relativeToOriginalText && start != end) {
                     node.G.j(true);
                  } else {
                     node.G.w(false);
                     node.G.t(HandleState.None);
                  }

                  node.B.v.invoke(new TextFieldValue(node.A.a, TextRangeKt.a(start, end), (TextRange)null));
                  applied = true;
               } else {
                  node.G.w(false);
                  node.G.t(HandleState.None);
               }
            }
         }

         return Boolean.valueOf(applied);
      }
      case 2: {
         Function1 onDrag = (Function1)this.target;
         PointerInputChange down = (PointerInputChange)first;
         PointerInputChange change = (PointerInputChange)second;
         Offset overSlop = (Offset)third;
         float touchSlop = DragGestureDetectorKt.a;
         // Only the second change's position field c is forwarded; the down event and the overSlop
         // offset do not affect the call.
         long position = change.c;
         onDrag.invoke(new Offset(position));
         return unit;
      }
      case 3: {
         SemaphoreAndMutexImpl semaphore = (SemaphoreAndMutexImpl)this.target;
         Throwable cause = (Throwable)first;
         Unit value = (Unit)second;
         CoroutineContext context = (CoroutineContext)third;
         AtomicReferenceFieldUpdater headUpdater = SemaphoreAndMutexImpl.c;
         // The semaphore is released whatever the cause argument holds, null included.
         semaphore.release();
         return unit;
      }
      case 4: {
         TextFieldSelectionManager manager = (TextFieldSelectionManager)this.target;
         Modifier modifier = (Modifier)first;
         Composer composer = (Composer)second;
         ((Number)third).intValue();
         composer.M(1980580247);
         Density density = (Density)composer.k(CompositionLocalsKt.getLocalDensity());
         Object sizeState = composer.x();
         Composer$Companion$Empty$1 empty = Composer.Companion.a;
         // Each of the three slots follows one pattern: read composer.x(), and when it equals the
         // Empty marker (or, for the later two, a key changed) build a new value and pass it to
         // composer.q. The reads happen in a fixed order on every call, as Compose's positional
         // slot storage requires.
         if(sizeState == empty) {
            // The size state starts at IntSize(0L), that is zero width and height, and is shared
            // by both lambdas below.
            sizeState = SnapshotStateKt.g(new IntSize(0L));
            composer.q(sizeState);
         }

         MutableState magnifierSize = (MutableState)sizeState;
         boolean managerChanged = composer.z(manager);
         Object centerProvider = composer.x();
         // The center provider is rebuilt when the manager instance changes, and the size updater
         // below when the density changes.
         if(managerChanged || centerProvider == empty) {
            centerProvider = new ContentActionFunction(manager, magnifierSize, 3);
            composer.q(centerProvider);
         }

         Function0 center = (Function0)centerProvider;
         boolean densityChanged = composer.L(density);
         Object sizeUpdater = composer.x();
         if(densityChanged || sizeUpdater == empty) {
            sizeUpdater = new MagnifierModifierFunction(density, magnifierSize, 0);
            composer.q(sizeUpdater);
         }

         Function1 onSizeChanged = (Function1)sizeUpdater;
         AnimationVector2D unspecifiedVector = SelectionMagnifierKt.a;
         Modifier result = ComposedModifierKt.b(modifier, new androidx.compose.foundation.text.selection.c(center, onSizeChanged));
         composer.G();
         return result;
      }
      default: {
         MutexImpl mutex = (MutexImpl)this.target;
         Throwable cause = (Throwable)first;
         Unit value = (Unit)second;
         CoroutineContext context = (CoroutineContext)third;
         // The field behind updater MutexImpl.h is set to null before mutex.c(null) runs.
         MutexImpl.h.set(mutex, (Object)null);
         mutex.c((Object)null);
         return unit;
      }
      }
   }
}
