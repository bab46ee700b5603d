/*
 * Serves as a three-argument callback that ignores its inputs and returns Unit. The casts still
 * run, so an argument of the wrong type throws ClassCastException, while null arguments pass
 * through.
 */
package unnamed;

import android.view.WindowInsetsAnimationController;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class EmptyThreeArgLambda implements Function3 {
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Throwable t = (Throwable)o;
        final WindowInsetsAnimationController windowInsetsAnimationController = (WindowInsetsAnimationController)o2;
        final CoroutineContext coroutineContext = (CoroutineContext)o3;
        return Unit.INSTANCE;
    }
}
