/*
 * Runs one small action on a single MutableState, picked by kind at construction. The action sets
 * the state to true, false or null, flips a Boolean, passes the state to
 * MainDashboardLayoutKt.setFlag or updateFlag with a fixed Boolean, or reads the state. Many kinds
 * repeat the same action; for example, 1, 2, 3 and 11 all set true. Kinds 8 and 15 return the
 * state's value, and every other kind returns Unit.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateSetter2 implements Function0 {
   public final int kind;
   public final MutableState state;

   public MutableStateSetter2(int kind, MutableState state) {
      this.kind = kind;
      this.state = state;
   }

   public final Object invoke() {
      // True is set by kinds 1–3, 11 and 22–27; false by 0, 6, 18–21 and 28; null by 16, 17 and
      // any kind above 28 or below 0.
      switch (this.kind) {
         case 0:
            this.state.setValue(false);
            break;
         case 1:
            this.state.setValue(true);
            break;
         case 2:
            this.state.setValue(true);
            break;
         case 3:
            this.state.setValue(true);
            break;
         case 4:
            MainDashboardLayoutKt.setFlag(this.state, true);
            break;
         case 5:
            MainDashboardLayoutKt.updateFlag(this.state, false);
            break;
         case 6:
            this.state.setValue(false);
            break;
         case 7:
            MainDashboardLayoutKt.updateFlag(this.state, false);
            break;
         case 8:
            // The cast lets null through but throws ClassCastException for a non-String value.
            return (String)this.state.getValue();
         case 9:
            MainDashboardLayoutKt.setFlag(this.state, false);
            break;
         case 10:
            MainDashboardLayoutKt.updateFlag(this.state, true);
            break;
         case 11:
            this.state.setValue(true);
            break;
         case 12:
            MainDashboardLayoutKt.setFlag(this.state, false);
            break;
         case 13:
            MainDashboardLayoutKt.setFlag(this.state, false);
            break;
         case 14:
            // Needs a non-null Boolean: a null value fails on unboxing.
            this.state.setValue(!(Boolean)this.state.getValue());
            break;
         case 15:
            LayoutCoordinates coordinates = (LayoutCoordinates)this.state.getValue();
            // A null value calls InlineClassHelperKt.d with the message and then throws
            // KotlinNothingValueException, so callers never receive null here.
            if (coordinates == null) {
               InlineClassHelperKt.d("Required value was null.");
               throw new KotlinNothingValueException();
            }

            return coordinates;
         case 16:
            this.state.setValue(null);
            break;
         case 17:
            this.state.setValue(null);
            break;
         case 18:
            this.state.setValue(false);
            break;
         case 19:
            this.state.setValue(false);
            break;
         case 20:
            this.state.setValue(false);
            break;
         case 21:
            this.state.setValue(false);
            break;
         case 22:
            this.state.setValue(true);
            break;
         case 23:
            this.state.setValue(true);
            break;
         case 24:
            this.state.setValue(true);
            break;
         case 25:
            this.state.setValue(true);
            break;
         case 26:
            this.state.setValue(true);
            break;
         case 27:
            this.state.setValue(true);
            break;
         case 28:
            this.state.setValue(false);
            break;
         default:
            this.state.setValue(null);
      }

      return Unit.INSTANCE;
   }
}
