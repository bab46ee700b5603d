/*
 * Holds the values a composable call needs and replays them when Compose invokes it as a Function2
 * with a Composer and an Integer of changed flags. The kind code set by the constructors selects
 * one of seven branches. Six of them cast the four stored slots and forward them to a single
 * screen or library composable, passing a fixed flags value. Kind 1 builds a box node inline: it
 * remembers two state-writing callbacks over one MutableState, emits the node, composes the
 * content lambda and then hands a callback to the context menu provider. Every branch returns
 * Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import solvotor.pro.activity.DetailsSeriesActivity;
import solvotor.pro.activity.DownloadActivity;
import solvotor.pro.activity.WebActivityTeste;
import solvotor.pro.activity.ui.components.BaseComponentsKt;
import solvotor.pro.activity.ui.screens.SeriesPlayerOverlayKt;
import solvotor.pro.item.ItemVideoDownload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallbackLambda implements Function2 {

    /**
     * Chooses the branch in invoke. Values 6 and above all take the default branch, which expects
     * a WebActivityTeste.
     */
    public final int kind;
    /**
     * Which type sits in each of the four slots depends on kind. Each constructor has to fill the
     * slots in the layout its case casts from.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 1 and stores the arguments in first to fourth in parameter order, matching the
     * casts in case 1.
     */
    public ComposeCallbackLambda(Modifier modifier, MutableState mutableState, ComposableLambdaImpl composableLambdaImpl, BasicTextContextMenuProvider basicTextContextMenuProvider) {
        this.kind = 1;
        this.first = modifier;
        this.second = mutableState;
        this.third = composableLambdaImpl;
        this.fourth = basicTextContextMenuProvider;
    }

    /**
     * The arguments are stored out of order: obj goes to second, obj2 to third, obj3 to first and
     * obj4 to fourth, and i2 becomes kind. For example, kind 3 expects the call order
     * DownloadActivity, ItemVideoDownload, then two Function0 values.
     */
    public ComposeCallbackLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
        this.fourth = obj4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int defaultIndex;
        final int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (i) {
            case 0:
                String str = (String) second;
                Function1 function1 = (Function1) third;
                Modifier modifier = (Modifier) first;
                KeyboardOptions keyboardOptions = (KeyboardOptions) fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                BaseComponentsKt.ResponsiveTextField(str, function1, modifier, keyboardOptions, composer2, RecomposeScopeImplKt.updateChangedFlags(433));
                break;
            case 1:
                Modifier modifier2 = (Modifier) first;
                MutableState mutableState = (MutableState) second;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) third;
                BasicTextContextMenuProvider basicTextContextMenuProvider = (BasicTextContextMenuProvider) fourth;
                Composer composer3 = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 6 gives 6 & 3 = 2, so it is false, while 7 gives 3, so it is
                // true. When the call returns false, the node is not built and E is called
                // instead.
                if (composer3.p(changed & 1, (changed & 3) != 2)) {
                    Object onPositioned = composer3.x();
                    Composer$Companion$Empty$1 companion = Composer.Companion.a;
                    // A new FieldStateSetter over mutableState is created and handed to q only
                    // when x returns the composer's empty sentinel. Otherwise the object read back
                    // is reused, so the same callback instance survives across passes.
                    if (onPositioned == companion) {
                        onPositioned = new FieldStateSetter(26, mutableState);
                        composer3.q(onPositioned);
                    }
                    Modifier positionedModifier = OnGloballyPositionedModifierKt.a(modifier2, (Function1) onPositioned);
                    MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.a, true);
                    long keyHash = composer3.l();
                    // Folds the 64-bit key into an int by XORing its high and low halves. For
                    // example, 0x0000000100000002 becomes 1 ^ 2 = 3.
                    int i2 = (int) (keyHash ^ (keyHash >>> 32));
                    PersistentCompositionLocalMap localMap = composer3.n();
                    Modifier materializedModifier = ComposedModifierKt.d(composer3, positionedModifier);
                    ComposeUiNode.k.getClass();
                    Function0 function0 = ComposeUiNode.Companion.b;
                    // If j returns null, ComposablesKt.b is called. Should it return, the throw
                    // null raises a NullPointerException, so the node steps below never run in
                    // that state.
                    if (composer3.j() == null) {
                        ComposablesKt.b();
                        throw null;
                    }
                    composer3.C();
                    if (composer3.f()) {
                        composer3.D(function0);
                    } else {
                        composer3.o();
                    }
                    // The five Updater calls come before composableLambdaImpl is invoked. The
                    // content is therefore composed only after the measure policy, local map,
                    // folded key and materialized modifier have been handed over for this node.
                    Updater.c(composer3, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composer3, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composer3, i2, ComposeUiNode.Companion.g);
                    Updater.b(composer3, ComposeUiNode.Companion.h);
                    Updater.c(composer3, materializedModifier, ComposeUiNode.Companion.d);
                    composableLambdaImpl.invoke(composer3, 0);
                    // Uses the same sentinel test as above, this time for a StateSetterFunction
                    // over the same mutableState. It is read after the content call, so it
                    // occupies the next slot in this branch's order.
                    Object menuCallback = composer3.x();
                    if (menuCallback == companion) {
                        menuCallback = new StateSetterFunction(4, mutableState);
                        composer3.q(menuCallback);
                    }
                    basicTextContextMenuProvider.b((Function0) menuCallback, composer3, 6);
                    // Called after the content and the menu provider, which closes the sequence
                    // opened by C.
                    composer3.r();
                } else {
                    composer3.E();
                }
                break;
            case 2:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) third;
                String str2 = (String) second;
                Modifier modifier3 = (Modifier) first;
                Function0 function02 = (Function0) fourth;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                defaultIndex = DetailsSeriesActivity.DEFAULT_INDEX;
                detailsSeriesActivity.cardActionButton(RecomposeScopeImplKt.updateChangedFlags(3457), composer4, modifier3, str2, function02);
                break;
            case 3:
                DownloadActivity downloadActivity = (DownloadActivity) second;
                ItemVideoDownload itemVideoDownload = (ItemVideoDownload) third;
                Function0 function03 = (Function0) first;
                Function0 function04 = (Function0) fourth;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                defaultIndex = DownloadActivity.DEFAULT_INDEX;
                downloadActivity.DownloadVideoCard(itemVideoDownload, function03, function04, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4:
                Function0 function05 = (Function0) second;
                Modifier modifier4 = (Modifier) first;
                LazyLayoutPrefetchState lazyLayoutPrefetchState = (LazyLayoutPrefetchState) third;
                LazyLayoutMeasurePolicy lazyLayoutMeasurePolicy = (LazyLayoutMeasurePolicy) fourth;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                LazyLayoutKt.a(function05, modifier4, lazyLayoutPrefetchState, lazyLayoutMeasurePolicy, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                String str3 = (String) second;
                String subtitle = (String) third;
                Function0 function06 = (Function0) fourth;
                Modifier modifier5 = (Modifier) first;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                SeriesPlayerOverlayKt.NextEpisodeCard(str3, subtitle, function06, modifier5, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Also reached for any kind value not listed above. The slots hold a WebActivityTeste,
            // a Function0, a Modifier and the content lambda, in second, third, first and fourth.
            default:
                WebActivityTeste webActivityTeste = (WebActivityTeste) second;
                Function0 function07 = (Function0) third;
                Modifier modifier6 = (Modifier) first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) fourth;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                defaultIndex = WebActivityTeste.defaultIndex;
                webActivityTeste.headerIconButton(function07, modifier6, content, composer8, RecomposeScopeImplKt.updateChangedFlags(433));
                break;
        }
        return unit;
    }

    /**
     * Fixes kind 4 and puts the item provider function in second and the modifier in first, which
     * is the layout case 4 casts from.
     */
    public ComposeCallbackLambda(Function0 function0, Modifier modifier, LazyLayoutPrefetchState lazyLayoutPrefetchState, LazyLayoutMeasurePolicy lazyLayoutMeasurePolicy, int i) {
        this.kind = 4;
        this.second = function0;
        this.first = modifier;
        this.third = lazyLayoutPrefetchState;
        this.fourth = lazyLayoutMeasurePolicy;
    }

    /**
     * Fixes kind 5: the two strings go to second and third, the click function to fourth and the
     * modifier to first.
     */
    public ComposeCallbackLambda(String str, String str2, Function0 function0, Modifier modifier, int i) {
        this.kind = 5;
        this.second = str;
        this.third = str2;
        this.fourth = function0;
        this.first = modifier;
    }

    /**
     * Fixes kind 2: the activity goes to third, the label string to second, the modifier to first
     * and the action function to fourth.
     */
    public ComposeCallbackLambda(DetailsSeriesActivity detailsSeriesActivity, String str, Modifier modifier, Function0 function0, int i) {
        this.kind = 2;
        this.third = detailsSeriesActivity;
        this.second = str;
        this.first = modifier;
        this.fourth = function0;
    }
}
