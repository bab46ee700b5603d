/*
 * Packs several unrelated background steps into one Callable, chosen by kind and applied to a
 * single target cast to the type its branch needs: reading field d of a CampaignCacheClient,
 * completing a task, allocating the next alarm id from the work database, or passing a byte
 * stream, Uri or byte array to a Lottie or SimpleBitmapLoader method.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.session.SimpleBitmapLoader;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

    public final int kind;
    public final Object target;

    public ResultCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return ((CampaignCacheClient) this.target).d;
            case 1:
                // Completes the task successfully with a null result;
                // TaskCompletionSource.setResult throws if the task has already completed.
                TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource<Void>) this.target;
                taskCompletionSource.setResult(null);
                return null;
            case 2:
                final WorkDatabase database = ((IdGenerator) this.target).a;
                final Long storedId = database.s().b("next_alarm_manager_id");
                int intValue;
                // A missing entry counts as 0, so the first call returns 0 and stores 1.
                if (storedId != null) {
                    // Narrowing keeps only the low 32 bits of the stored long.
                    intValue = (int)(long)storedId;
                }
                else {
                    intValue = 0;
                }
                // Next id wraps around to 0 after Integer.MAX_VALUE
                int n;
                if (intValue == Integer.MAX_VALUE) {
                    n = 0;
                }
                else {
                    n = intValue + 1;
                }
                // The successor is written before the value just read is returned, so stored 41
                // returns 41 and leaves 42 for the next call.
                database.s().a(new Preference("next_alarm_manager_id", (long)n));
                return intValue;
            case 3:
                return LottieCompositionFactory.d((ByteArrayInputStream)this.target, null);
            case 4:
                return SimpleBitmapLoader.a((Uri)this.target);
            // Kind 5 and every other value outside 0 to 4 treat the target as a byte array.
            default:
                return SimpleBitmapLoader.b((byte[])this.target);
        }
    }
}
