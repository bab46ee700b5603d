/*
 * Composable lambda that draws one SkeletonCard with the stored fraction and flag each time it is
 * invoked with a Composer and an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.components.DualPaneContentLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class DualPaneLayoutComposable implements Function2 {
	public final /* synthetic */ float fraction;
	public final /* synthetic */ boolean flag;


	public DualPaneLayoutComposable(float fraction, int kind, boolean flag) {
		this.fraction = fraction;
		this.flag = flag;
	}


	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The Integer argument is only type-checked. The changed flags passed on are derived from
		// the constant 1.
		final Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		DualPaneContentLayoutKt.SkeletonCard(this.fraction, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
