/*
 * Each invoke shows a short toast with one fixed string resource, then builds a SignInCodeActivity
 * task and passes it with the captured scope to BuildersKt.c. The task receives the activity, the
 * repository, the code string and four MutableStates. The int system picks which of two task
 * classes is built; both branches take the same arguments and show the same message.
 */
package solvotor.pro.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import solvotor.pro.data.repository.ApiRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Shows a toast and launches the sign-in coroutine of {@link SignInCodeActivity} chosen by the branch index. */
public final class SignInCodeToastLauncher implements Function0 {

    /**
     * 0 selects the first task class; every other value, negatives included, selects the second.
     */
    public final int system;
    public final Context context;
    public final SignInCodeActivity activity;
    public final CoroutineScope scope;
    public final ApiRepository repository;
    public final String code;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public SignInCodeToastLauncher(Context context, SignInCodeActivity activity, CoroutineScope scope,
                                ApiRepository repository, String code, MutableState firstState,
                                MutableState secondState, MutableState thirdState,
                                MutableState fourthState, int system) {
        this.system = system;
        this.context = context;
        this.activity = activity;
        this.scope = scope;
        this.repository = repository;
        this.code = code;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public Object invoke() {
        switch (system) {
            case 0:
                SignInCodeActivity code1Activity = activity;
                // The same resource id is used in both branches, so the toast text does not depend
                // on system.
                String msg1 = code1Activity.getString(2131951674);
                // 0 is Toast.LENGTH_SHORT. Toast.show needs a thread with a Looper, so invoke
                // should run on the UI thread; the toast appears before the task is even created.
                Toast.makeText(context, msg1, 0).show();
                // The code string is captured at construction, so the task uses that value even if
                // the entered text changed afterwards.
                BuildersKt.c(scope, null, null, new SignInCodeActivity$onCreate$1$1$4$1$1$1$1$2$1$1(
                        code1Activity, repository, code, firstState, secondState,
                        thirdState, fourthState, null), 3);
                break;
            // Example: system 1 or 5 both land here and build the second task class with identical
            // arguments.
            default:
                SignInCodeActivity code5Activity = activity;
                String msg2 = code5Activity.getString(2131951674);
                Toast.makeText(context, msg2, 0).show();
                BuildersKt.c(scope, null, null, new SignInCodeActivity$onCreate$1$1$4$1$2$5$1$2$1$1(
                        code5Activity, repository, code, firstState, secondState,
                        thirdState, fourthState, null), 3);
                break;
        }
        // The result of BuildersKt.c is dropped in both branches; Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
