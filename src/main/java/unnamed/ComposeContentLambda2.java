/*
 * Each instance stores an index, a content object, an extra object and an int of changed bits. The
 * runtime calls invoke with a Composer and an Integer. invoke casts content and extra to the types
 * its index expects and forwards them, with the composer and a flags value built from the stored
 * bits, to one composable. Indices 0 to 11 are checked in turn, and any other index falls through
 * to a Transition call. The three constructors fill the same four fields in different argument
 * orders, so a caller must pick the one whose order matches its values.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import solvotor.pro.activity.ExoPlayerActivityKt;
import solvotor.pro.activity.NotificationsActivity;
import solvotor.pro.activity.RadioActivity;
import solvotor.pro.activity.SingleStreamActivity;

import java.net.CookieManager;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambdas that call a composable again with the captured content, extra argument
// and changed bits; the composable is chosen by index.
public final class ComposeContentLambda2 implements Function2 { public final int index; public final Object content; public final int changedBits; public final Object extra;
/**
 * Takes the changed bits first, the index third, the content fourth and the extra last.
 */
public ComposeContentLambda2(int changed, int changed1, int index, Object content, Object defaultBits) {
        this.index = index;
        this.content = content;
        this.changedBits = changed;
        this.extra = defaultBits;
    }
/**
 * Takes the content first and the changed bits second, ahead of the index; the extra object comes
 * last.
 */
public ComposeContentLambda2(Object content, int changed, int index, Object extra) {
        this.index = index;
        this.content = content;
        this.extra = extra;
        this.changedBits = changed;
    }
  // Konštruktor pre index 6 (LazyLayoutItemProvider)
  public ComposeContentLambda2(int changedCount, LazyLayoutItemProvider provider, Object key) {
        // Instances built here always reach the LazyLayoutItemProvider branch, and key becomes the
        // extra that is passed as h's second argument.
        this.index = 6;
        this.content = provider;
        this.changedBits = changedCount;
        this.extra = key;
    }
/**
 * In every branch except 6, the Integer argument is only unboxed or null-checked. Its value is
 * then discarded, and the forwarded flags come from the stored bits alone.
 */
@Override
public final Object invoke(Object composer, Object changed) {
        // With changedBits = 4, most branches pass updateChangedFlags(5). Index 2 passes
        // updateChangedFlags(4) | 1 instead, whose bit 0 is set whatever that call returns.
        int i = index; Unit unit = Unit.INSTANCE;
        // At most indices changedBits is a mask that gets bit 0 forced on. Indices 5, 8 and 11
        // pass it as a separate int and hand RecomposeScopeImplKt.updateChangedFlags(1) as the mask, and index 6
        // passes it as the first argument of h.
        int changed$iv = changedBits; Object arg3 = extra; Object arg2 = content;
        if (i == 0) { AnnotatedString v = (AnnotatedString) arg2; List l = (List) arg3; Composer c = (Composer) composer; ((Integer) changed).intValue(); AnnotatedStringResolveInlineContentKt.a(v, l, c, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
                        return unit; }
        // Index 1 passes the flags first and the composer before the modifier and the Function1,
        // which differs from the field order, so these argument positions must stay as they are.
        if (i == 1) { Modifier m = (Modifier) arg2; Function1 f = (Function1) arg3; Composer c = (Composer) composer; ((Integer) changed).intValue(); CanvasKt.a(RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1), c, m, f);
                        return unit; }
        // Unlike the other branches, index 2 ORs in 1 after RecomposeScopeImplKt.updateChangedFlags
        // instead of before it.
        if (i == 2) { ComposableLambdaImpl c = (ComposableLambdaImpl) arg2; Composer co = (Composer) composer; ((Integer) changed).intValue(); c.c(arg3, co, RecomposeScopeImplKt.updateChangedFlags(changed$iv) | 1);
                        return unit; }
        // Indices 3 and 4 differ only in taking one ProvidedValue or an array of them, routed to
        // CompositionLocalKt.a or CompositionLocalKt.b.
        if (i == 3) { ProvidedValue pv = (ProvidedValue) arg2; Function2 f = (Function2) arg3; Composer c = (Composer) composer; ((Integer) changed).intValue(); CompositionLocalKt.a(pv, f, c, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
                        return unit; }
        if (i == 4) { ProvidedValue[] pa = (ProvidedValue[]) arg2; Function2 f = (Function2) arg3; Composer c = (Composer) composer; ((Integer) changed).intValue(); CompositionLocalKt.b(pa, f, c, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
                        return unit; }
        // The Function0 taken from content goes last, after the modifier.
        if (i == 5) { Function0 dr = (Function0) arg2; Modifier m = (Modifier) arg3; Composer c = (Composer) composer; ((Integer) changed).getClass(); ExoPlayerActivityKt.DPadLottieButton(changed$iv, RecomposeScopeImplKt.updateChangedFlags(1), c, m, dr);
                        return unit; }
        if (i == 6) { LazyLayoutItemProvider p = (LazyLayoutItemProvider) arg2; Composer c = (Composer) composer; int changedValue = ((Integer) changed).intValue();
                 // h runs only when c.p returns true, given the low bit of the runtime value and
                 // whether its low two bits differ from 2. A value of 2, for example, gives p(0,
                 // false). When c.p returns false, c.E is called instead and h does not run.
                 if (c.p(changedValue & 1, (changedValue & 3) != 2)) p.h(changed$iv, arg3, c, 0); else c.E();
                        return unit; }
        if (i == 7) { NotificationsActivity nac = (NotificationsActivity) arg2; Modifier modifier = (Modifier) arg3; Composer composer2 = (Composer) composer; ((Integer) changed).getClass(); int defaultBits = NotificationsActivity.INITIAL_INDEX;
                        nac.emptyStateIcon(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
                        return unit; }
        // Makes the same h call as index 6 but skips the c.p check, and passes
        // updateChangedFlags(1) as the last argument instead of 0.
        if (i == 8) { PagerLazyLayoutItemProvider ppi = (PagerLazyLayoutItemProvider) arg2; Composer c = (Composer) composer; ((Integer) changed).getClass(); ppi.h(changed$iv, arg3, c, RecomposeScopeImplKt.updateChangedFlags(1));
                        return unit; }
        if (i == 9) { RadioActivity r = (RadioActivity) arg2; Modifier m = (Modifier) arg3; Composer c = (Composer) composer; ((Integer) changed).getClass(); CookieManager manager = RadioActivity.COOKIE_MANAGER; r.PlayerSurface(m, c, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
                        return unit; }
        if (i == 10) { SingleStreamActivity ssa = (SingleStreamActivity) arg2; Modifier m = (Modifier) arg3; Composer c = (Composer) composer; ((Integer) changed).getClass(); int default$iv = SingleStreamActivity.DEFAULT_INDEX; ssa.androidViewHost(m, c, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
                        return unit; }
        // Takes the click callback from extra and, like index 5, passes the stored bits first.
        if (i == 11) { SingleStreamActivity ssa = (SingleStreamActivity) arg2; Function0 onClick = (Function0) arg3; Composer c = (Composer) composer; ((Integer) changed).getClass(); int default$iv = SingleStreamActivity.DEFAULT_INDEX; ssa.toolbarIconButton(changed$iv, RecomposeScopeImplKt.updateChangedFlags(1), c, onClick);
                        return unit; }
        // Any index outside 0 to 11 lands here, so content must be a Transition; extra is passed
        // unchanged as the first argument of a.
        Transition transition = (Transition) arg2; Composer c = (Composer) composer; ((Integer) changed).intValue(); transition.a(arg3, c, RecomposeScopeImplKt.updateChangedFlags(changed$iv | 1));
        return unit; } }
