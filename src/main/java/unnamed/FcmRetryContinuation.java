/*
 * Task continuation for an FCM broadcast. When the task result is 402 on Android O or later, it
 * reprocesses the same intent through FcmBroadcastProcessor and chains a further continuation onto
 * that. Otherwise it hands back the original task unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final /* synthetic */ class FcmRetryContinuation implements Continuation {
    public final /* synthetic */ Context context;
    public final /* synthetic */ Intent intent;
    public final /* synthetic */ boolean retryable;

    public FcmRetryContinuation(Context context, Intent intent, boolean retryable){
        this.context = context;
        this.intent = intent;
        this.retryable = retryable;
    }

    @Override
    public final Object then(Task task) {
        final Context context = this.context;
        final Intent intent = this.intent;
        boolean bl = this.retryable;
        // getResult is only read on O or later because of the short-circuit. On older versions the
        // result is never unboxed, so a null result there cannot throw.
        if (!PlatformVersion.isAtLeastO() || (Integer)task.getResult() != 402) {
            return task;
        }
        return FcmBroadcastProcessor.a(context, intent, bl).continueWith(new SwitchingExecutor(1), new SwitchDispatcher(6));
    }
}
