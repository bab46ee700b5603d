/*
 * Replays one of three composable calls with arguments captured at construction, serving as the
 * lambda Compose invokes with a Composer and an Integer that this code ignores. The constructor
 * used fixes kind: 0 calls BoxWithConstraints, 1 calls the activity's PlayerIconButton, and 2
 * calls SubscriptionLockScreenKt.ActionButton. The shared fields change meaning per kind; most
 * notably, value and flags swap roles between changed mask and plain argument.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.RadioActivity;
import solvotor.pro.activity.ui.SubscriptionLockScreenKt;

import java.net.CookieManager;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
   public final int kind;
   public final int value;
   public final Object receiver;
   public final Object argument;
   public final Function content;
   public final boolean enabled;
   public final int flags;

   /**
    * Kind 1: flags is the changed mask, and value is the first argument to PlayerIconButton.
    */
   public ComposeSlotLambda(RadioActivity activity, int value, String label, boolean enabled, Function0 onClick, int flags) {
      this.kind = 1;
      this.receiver = activity;
      this.value = value;
      this.argument = label;
      this.enabled = enabled;
      this.content = onClick;
      this.flags = flags;
   }

   /**
    * Kind 2: value is the changed mask, and flags passes through unchanged as ActionButton's
    * second argument.
    */
   public ComposeSlotLambda(String label, boolean enabled, Modifier modifier, Function0 onClick, int value, int flags) {
      this.kind = 2;
      this.argument = label;
      this.enabled = enabled;
      this.receiver = modifier;
      this.content = onClick;
      this.value = value;
      this.flags = flags;
   }

   /**
    * Kind 0: value is the changed mask, and flags is passed as the last argument of
    * BoxWithConstraints.
    */
   public ComposeSlotLambda(Modifier modifier, Alignment alignment, boolean enabled, ComposableLambdaImpl content, int value, int flags) {
      this.kind = 0;
      this.receiver = modifier;
      this.argument = alignment;
      this.enabled = enabled;
      this.content = content;
      this.value = value;
      this.flags = flags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Unit result = Unit.INSTANCE;
      switch (this.kind) {
      case 0: {
         Modifier modifier = (Modifier)this.receiver;
         Alignment alignment = (Alignment)this.argument;
         ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.content;
         Composer composer = (Composer)composerArg;
         // OR-ing 1 sets the force bit of the changed mask before updateChangedFlags adjusts it,
         // so the re-invoked composable treats the call as forced.
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
         BoxWithConstraintsKt.BoxWithConstraints(modifier, alignment, this.enabled, lambda, composer, changed, this.flags);
         return result;
      }
      case 1: {
         RadioActivity activity = (RadioActivity)this.receiver;
         String label = (String)this.argument;
         Function0 onClick = (Function0)this.content;
         Composer composer = (Composer)composerArg;
         CookieManager manager = RadioActivity.cookieManager;
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         activity.PlayerIconButton(this.value, label, this.enabled, onClick, composer, changed);
         return result;
      }
      default: {
         String label = (String)this.argument;
         Modifier modifier = (Modifier)this.receiver;
         Function0 onClick = (Function0)this.content;
         Composer composer = (Composer)composerArg;
         // ActionButton takes the changed mask and flags first, with the composer, modifier,
         // label, callback and enabled flag after them, unlike the other two calls.
         SubscriptionLockScreenKt.ActionButton(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.flags, composer, modifier, label, onClick, this.enabled);
         return result;
      }
      }
   }
}
