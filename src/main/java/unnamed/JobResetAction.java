/*
 * State reset action for Compose: variant 0 sets both states to the same zero Float, and any other
 * variant cancels the Job held in the first state and clears the second.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class JobResetAction implements Function0 {
  public final int variant;
  public final MutableState firstState;
  public final MutableState secondState;
  
  public JobResetAction(MutableState firstState, MutableState secondState, int variant) {
    this.variant = variant;
    this.firstState = firstState;
    this.secondState = secondState;
  }
  
  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        Float zero = 0.0F;
        firstState.setValue(zero);
        secondState.setValue(zero);
        break;
      }
      default: {
        // The first state is only read here, not cleared, so it keeps the cancelled Job; a null
        // Job is skipped.
        Job value = (Job) firstState.getValue();
        if (value != null) {
          value.cancel(null);
        }
        secondState.setValue(null);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
