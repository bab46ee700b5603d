/*
 * Captures every argument of one ResponsiveSurface call so Compose can replay it as a restartable
 * function. invoke takes the Composer and repeats the call with the stored callback, colors,
 * elevations, shape, content and flags. All fields are final and set once in the constructor, so
 * each recomposition draws with the values captured at creation.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import solvotor.pro.activity.ui.components.BaseComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BaseComponentsInvoker implements Function2 {
    /**
     * This is the change mask of the first composition. invoke ORs in bit 1 and then passes the
     * result through updateChangedFlags.
     */
    public final int changedFlags;
    public final ComposableLambdaImpl content;
    /**
     * The colors are packed longs, the form Compose Color values take. The constructor takes
     * container and content colors before their disabled variants.
     */
    public final long containerColor;
    /**
     * This mask is passed on unchanged, unlike changedFlags, which is transformed first.
     */
    public final int defaultFlags;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    public final float elevation;
    public final float focusedElevation;
    public final float hoveredElevation;
    public final Function0 onAction;
    public final float pressedElevation;
    public final Shape shape;
    public final long contentColor;
    public final Modifier modifier;

    public BaseComponentsInvoker(Function0 function0, Modifier modifier, long j, long j2, long j3, long j4, float f, float f2, float f3, float f4, Shape shape, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.onAction = function0;
        this.modifier = modifier;
        this.containerColor = j;
        this.contentColor = j2;
        this.disabledContainerColor = j3;
        this.disabledContentColor = j4;
        this.elevation = f;
        this.pressedElevation = f2;
        this.hoveredElevation = f3;
        this.focusedElevation = f4;
        this.shape = shape;
        this.content = composableLambdaImpl;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on, so a stored value of 0 becomes 1 and a value of 6 becomes 7 before
        // updateChangedFlags.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        BaseComponentsKt.ResponsiveSurface(this.onAction, modifier, this.containerColor, this.contentColor, this.disabledContainerColor, this.disabledContentColor, this.elevation, this.pressedElevation, this.hoveredElevation, this.focusedElevation, this.shape, this.content, composer, a2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
