/*
 * Checks the stored adult password when invoked and returns Unit. An empty password runs the
 * onEmpty callback; any other value sets errorState to true instead. All kinds behave the same,
 * and each call builds a new SPHelper from the context.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferenceCheckAction implements Function0 {
   public final int kind;
   public final Context context;
   public final MutableState errorState;
   public final Function0 onEmpty;

   /**
    * Arguments arrive as context, onEmpty, errorState, kind, an order unlike the field
    * declarations.
    */
   public PreferenceCheckAction(Context context, Function0 onEmpty, MutableState errorState, int kind) {
      this.kind = kind;
      this.context = context;
      this.onEmpty = onEmpty;
      this.errorState = errorState;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 0:
            if ((new SPHelper(this.context)).getAdultPassword().length() == 0) {
               this.onEmpty.invoke();
            } else {
               // This action only ever sets the flag to TRUE and never resets it.
               this.errorState.setValue(Boolean.TRUE);
            }
            break;
         case 1:
            if ((new SPHelper(this.context)).getAdultPassword().length() == 0) {
               this.onEmpty.invoke();
            } else {
               this.errorState.setValue(Boolean.TRUE);
            }
            break;
         default:
            if ((new SPHelper(this.context)).getAdultPassword().length() == 0) {
               this.onEmpty.invoke();
            } else {
               this.errorState.setValue(Boolean.TRUE);
            }
      }

      return Unit.INSTANCE;
   }
}
