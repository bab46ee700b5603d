/*
 * One-argument callback over a TextLinkScope with two modes. Mode 0 records a new text layout
 * result and forwards it. Any other mode adds the stored callback to the scope's list c when a
 * disposable effect starts.
 */
package unnamed;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextLinkScope$StyleAnnotation$lambda$0$0$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLinkScopeCallback implements Function1 {
   public final Function1 callback;
   public final int mode;
   public final TextLinkScope scope;


   public TextLinkScopeCallback(TextLinkScope scope, Function1 callback, int mode) {
      this.mode = mode;
      this.scope = scope;
      this.callback = callback;
   }

   public Object invoke(Object arg) {
      switch(this.mode) {
      case 0: {
         TextLayoutResult layoutResult = (TextLayoutResult)arg;
         // A null scope or a null callback is tolerated here. The state is updated before the
         // callback receives the same result.
         if(this.scope != null) {
            ((SnapshotMutableStateImpl)this.scope.a).setValue(layoutResult);
         }

         Function1 onLayout = this.callback;
         if(onLayout != null) {
            onLayout.invoke(layoutResult);
         }
         return Unit.INSTANCE;
      }
      default: {
         DisposableEffectScope effectScope = (DisposableEffectScope)arg;
         SnapshotStateList annotators = this.scope.c;
         annotators.add(this.callback);
         // The returned object, built from the same scope and callback, is the effect's dispose
         // result.
         return new TextLinkScope$StyleAnnotation$lambda$0$0$$inlined$onDispose$1(this.scope, this.callback);
      }
      }
   }
}
