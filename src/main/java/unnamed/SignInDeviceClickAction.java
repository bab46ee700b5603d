/*
 * Click handler that starts SignInDeviceActivity.loadTrialLogin with the captured activity and
 * repository. It wraps the shared MutableState in a StateUpdateLambda whose kind depends on the
 * mode.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.data.repository.ApiRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInDeviceClickAction implements Function0 {
   public final SignInDeviceActivity activity;
   public final int mode;
   public final ApiRepository repository;
   public final MutableState state;


   public SignInDeviceClickAction(SignInDeviceActivity activity, ApiRepository repository, MutableState state, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.repository = repository;
      this.state = state;
   }

   public Object invoke() {
      int currentMode = this.mode;
      Object result;
      StateUpdateLambda onResult;
      // Mode 0 builds kind 22 and any other mode builds kind 23. Apart from that value, both
      // branches make the same call and return Unit.
      if(currentMode != 0) {
         onResult = new StateUpdateLambda(23, this.state);
         SignInDeviceActivity.loadTrialLogin(this.activity, this.repository, onResult);
         result = Unit.INSTANCE;
      } else {
         onResult = new StateUpdateLambda(22, this.state);
         SignInDeviceActivity.loadTrialLogin(this.activity, this.repository, onResult);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
