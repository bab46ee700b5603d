/*
 * Runs a captured callback when a captured boolean matches what kind demands, and always returns
 * Unit.INSTANCE as Kotlin's Function0 expects. Kinds 0 and 1 treat the target as a Function0: kind
 * 0 runs it when the flag is true and kind 1 when it is false. Any other kind calls i() on a text
 * input adapter when the flag is true.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the captured target depending on the captured condition; {@code kind} selects the variant.
 */
final public class ConditionalCallback implements Function0 {
  public final int kind;
  public final boolean condition;
  public final Object target;

  public ConditionalCallback(int kind, Object target, boolean condition) {
    this.kind = kind;
    this.condition = condition;
    this.target = target;
  }

  @Override public final Object invoke() {
    
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object target = this.target;
      boolean condition = this.condition;
    
      switch (kind) {
      case 0: {
        Function0 function0 = (Function0) target;
         ContextMenuColors defaultColors = ContextMenuUiKt.a;
         if (condition) function0.invoke();
         return unit;
      }
      case 1: {
        Function0 function02 = (Function0) target;
         // The test is inverted: with condition false the callback runs, and with true nothing
         // happens.
         if (!condition) function02.invoke();
         return unit;
      }
      default: {
        LegacyPlatformTextInputServiceAdapter legacyPlatformTextInputServiceAdapter = (LegacyPlatformTextInputServiceAdapter) target;
         if (condition) legacyPlatformTextInputServiceAdapter.i();
         return unit;
      }
        
      }
    
  }
}
