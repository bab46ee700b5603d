/*
 * Composable adapter that calls one of five Compose text context menu provider functions with a
 * stored modifier and content lambda. The mode chosen at construction picks the function. Every
 * call gets the current composer plus flags derived from the stored bits.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContextMenuContent implements Function2 {
   public final ComposableLambdaImpl content;
   public final int changedBits;
   public final Modifier modifier;
   public final int mode;


   /**
    * changedBits are the flags captured at construction, and they are reused on every invocation
    * instead of the incoming argument.
    */
   public TextContextMenuContent(Modifier modifier, ComposableLambdaImpl content, int changedBits, int mode) {
      this.mode = mode;
      this.modifier = modifier;
      this.content = content;
      this.changedBits = changedBits;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      int currentMode = this.mode;
      Composer composer = (Composer)composerArg;
      changedArg = ((Number)changedArg).intValue();
      // Bit 0 is always set before updateChangedFlags runs; for example, stored bits 6 become 7,
      // and 7 stays 7.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
      Unit result;
      // Modes 0 and 1 go to the toolbar provider file and mode 2 to the dropdown provider. Mode 3
      // and every other value go to the platform default providers file, each through a different
      // function.
      switch(currentMode) {
      case 0:
         AndroidTextContextMenuToolbarProvider_androidKt.a(this.modifier, this.content, composer, changed);
         result = Unit.INSTANCE;
         break;
      case 1:
         AndroidTextContextMenuToolbarProvider_androidKt.b(this.modifier, this.content, composer, changed);
         result = Unit.INSTANCE;
         break;
      case 2:
         DefaultTextContextMenuDropdownProvider_androidKt.d(this.modifier, this.content, composer, changed);
         result = Unit.INSTANCE;
         break;
      case 3:
         PlatformDefaultTextContextMenuProviders_androidKt.b(this.modifier, this.content, composer, changed);
         result = Unit.INSTANCE;
         break;
      default:
         PlatformDefaultTextContextMenuProviders_androidKt.a(this.modifier, this.content, composer, changed);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
