/*
 * Each invoke shows a short toast with one fixed string resource, then builds a
 * SignInDeviceActivity task and passes it with the captured scope to BuildersKt.c. The task
 * receives the activity, the repository, the code string, a SnapshotStateList and five
 * MutableStates. The int system chooses between two task classes that take exactly the same
 * arguments. Everything is fixed at construction, so repeated invokes reuse the same list and
 * state objects.
 */
package solvotor.pro.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import solvotor.pro.data.repository.ApiRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Shows a toast and launches the coroutine of {@link SignInDeviceActivity} chosen by the branch index. */
public final class SignInDeviceToastLauncher implements Function0 {

    /**
     * 0 selects the first task class; any other value, negatives included, selects the second.
     */
    public final int system;
    public final Context context;
    public final SignInDeviceActivity activity;
    public final CoroutineScope scope;
    public final ApiRepository repository;
    public final String code;
    /**
     * A Compose snapshot list, passed as-is to the task. Every task built by this instance
     * therefore shares this one list object.
     */
    public final SnapshotStateList codeList;
    /**
     * The five states are of one type and are passed first to fifth after codeList, so their order
     * alone maps each to its role in the task.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    public SignInDeviceToastLauncher(Context context, SignInDeviceActivity activity, CoroutineScope scope,
                                  ApiRepository repository, String code, SnapshotStateList codeList,
                                  MutableState firstState, MutableState secondState,
                                  MutableState thirdState, MutableState fourthState,
                                  MutableState fifthState, int system) {
        this.system = system;
        this.context = context;
        this.activity = activity;
        this.scope = scope;
        this.repository = repository;
        this.code = code;
        this.codeList = codeList;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public Object invoke() {
        switch (system) {
            case 0:
                SignInDeviceActivity code1Activity = activity;
                // The same resource id appears in both branches, so the message shown never
                // depends on system.
                String msg1 = code1Activity.getString(2131951674);
                // 0 is Toast.LENGTH_SHORT. Toast.show needs a Looper thread, so invoke should be
                // called on the UI thread, and the toast is shown before the task object exists.
                Toast.makeText(context, msg1, 0).show();
                // The argument order is repository, code, codeList, then the five states; it must
                // match the task constructor.
                BuildersKt.c(scope, null, null, new SignInDeviceActivity$onCreate$1$1$4$1$1$2$1$2$1$1(
                        code1Activity, repository, code, codeList, firstState, secondState,
                        thirdState, fourthState, fifthState, null), 3);
                break;
            // Example: system 1 or 3 both reach this branch and build the second task class with
            // identical arguments.
            default:
                SignInDeviceActivity code5Activity = activity;
                String msg2 = code5Activity.getString(2131951674);
                Toast.makeText(context, msg2, 0).show();
                BuildersKt.c(scope, null, null, new SignInDeviceActivity$onCreate$1$1$4$3$4$1$2$1$1(
                        code5Activity, repository, code, codeList, firstState, secondState,
                        thirdState, fourthState, fifthState, null), 3);
                break;
        }
        // Neither branch uses the result of BuildersKt.c; Unit.INSTANCE is always returned.
        return Unit.INSTANCE;
    }
}
