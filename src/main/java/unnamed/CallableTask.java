/*
 * Runs one of two tasks chosen by kind. Kind 0 hands out the next id from the counter stored under
 * next_job_scheduler_id in a WorkDatabase, keeping the returned id within 0..defaultValue. Any
 * other kind loads a Lottie result for the raw resource id held in defaultValue, using the view's
 * context.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
   public final int kind;
   public final int defaultValue;
   public final Object target;

   public CallableTask(Object target, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.defaultValue = value;
   }

   public final Object call() {
      switch (this.kind) {
         case 0:
            WorkDatabase database = ((IdGenerator)this.target).a;
            Long stored = database.s().b("next_job_scheduler_id");
            int current;
            if (stored != null) {
               current = (int)stored.longValue();
            } else {
               current = 0;
            }

            // The stored counter moves one ahead of the value read, wrapping to 0 instead of
            // overflowing at Integer.MAX_VALUE.
            int next = current == Integer.MAX_VALUE ? 0 : current + 1;
            database.s().a(new Preference("next_job_scheduler_id", (long)next));
            int id = 0;
            // With defaultValue 100 and a stored 101, 102 is written, then replaced by 1, and 0 is
            // returned; with no stored value, 0 is returned and 1 is stored.
            if (current >= 0 && current <= this.defaultValue) {
               id = current;
            } else {
               database.s().a(new Preference("next_job_scheduler_id", 1L));
            }

            return id;
         default:
            LottieAnimationView view = (LottieAnimationView)this.target;
            int rawRes = this.defaultValue;
            LottieResult result;
            // When view.J is set, a third argument computed by LottieCompositionFactory.l from the
            // resource and context is passed; otherwise that argument is null.
            if (view.J) {
               Context context = view.getContext();
               result = LottieCompositionFactory.g(context, rawRes, LottieCompositionFactory.l(rawRes, context));
            } else {
               result = LottieCompositionFactory.g(view.getContext(), rawRes, (String)null);
            }

            return result;
      }
   }
}
