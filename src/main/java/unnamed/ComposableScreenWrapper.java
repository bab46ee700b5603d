/*
 * Stores up to five arguments for one of four composable calls and replays that call when invoked
 * with a Composer and an Int of flags. The variant, fixed by the constructor, decides how the
 * generic fields target, first, second, third and fourth are cast: an episodes panel, a dashboard
 * info card, a layout node wrapping content and a text context menu, or the sign-in activity's QR
 * code container. Only variant 2 inspects the incoming flags; the others pass fixed constants to
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import solvotor.pro.activity.SignInActivity;
import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.activity.ui.screens.EpisodesPanelOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenWrapper implements Function2 {
    // Selects which composable content is emitted
    public final int variant;
    /**
     * The five fields have no fixed types; each variant's casts in invoke define what they must
     * hold, and a mismatch fails with ClassCastException there.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 2 constructor: the Modifier, bounds state, content lambda, menu provider and dismiss
     * callback land in target through fourth in that order.
     */
    public ComposableScreenWrapper(Modifier modifier, MutableState mutableState, ComposableLambdaImpl composableLambdaImpl, BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0) {
        this.variant = 2;
        this.target = modifier;
        this.first = mutableState;
        this.second = composableLambdaImpl;
        this.third = basicTextContextMenuProvider;
        this.fourth = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (this.variant) {
            case 0: {
                List episodes = (List) target;
                String text = (String) first;
                String text2 = (String) second;
                Function1 onEpisodeClick = (Function1) third;
                FocusRequester focusRequester = (FocusRequester) fourth;
                int a = RecomposeScopeImplKt.updateChangedFlags(27649);
                EpisodesPanelOverlayKt.EpisodesPanel(episodes, text, text2, onEpisodeClick, focusRequester, composer, a);
                return unit;
            }
            case 1: {
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                MainDashboardLayoutKt.DashboardInfoCard((String) first, (String) second, (Function0) target, (Function0) third, (Modifier) fourth, composer, a2);
                return unit;
            }
            case 2: {
                Modifier modifier = (Modifier) target;
                MutableState boundsState = (MutableState) first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                BasicTextContextMenuProvider menuProvider = (BasicTextContextMenuProvider) third;
                Function0 onDismiss = (Function0) fourth;
                // The second argument is false only when the low two bits of intValue equal 2:
                // intValue 2 gives false, while 3 or 0 give true; the else branch calls only
                // composer.E() and runs none of the content.
                if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                    // The callback is made once: when composer.x() returns the
                    // Composer.Companion.a marker, a new StateUpdateLambda2 over boundsState is
                    // stored with composer.q, and later passes reuse the stored one, so the
                    // modifier is built with the same callback object.
                    Object remembered = composer.x();
                    if (remembered == Composer.Companion.a) {
                        remembered = new StateUpdateLambda2(22, boundsState);
                        composer.q(remembered);
                    }
                    Modifier positionedModifier = OnGloballyPositionedModifierKt.a(modifier, (Function1) remembered);
                    MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.a, true);
                    long l = composer.l();
                    // Folds the 64-bit key into an int by XORing its halves; l =
                    // 0x0000000100000002 gives 1 ^ 2 = 3.
                    int compositeKeyHash = (int) (l ^ (l >>> 32));
                    PersistentCompositionLocalMap localMap = composer.n();
                    Modifier materialized = ComposedModifierKt.d(composer, positionedModifier);
                    Function0 function0 = ComposeUiNode.Companion.b;
                    if (composer.j() == null) {
                        ComposablesKt.b();
                        throw null;
                    }
                    composer.C();
                    // composer.f() picks between composer.D with ComposeUiNode.Companion.b and
                    // composer.o(); exactly one of them runs on each pass.
                    if (composer.f()) {
                        composer.D(function0);
                    } else {
                        composer.o();
                    }
                    // Properties are applied in a fixed order: measure policy, composition-local
                    // map, key hash, the h entry, then the materialized modifier, all before any
                    // child content runs.
                    Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composer, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g);
                    Updater.b(composer, ComposeUiNode.Companion.h);
                    Updater.c(composer, materialized, ComposeUiNode.Companion.d);
                    // content and then menuProvider.b run after the properties are set and before
                    // composer.r(), in that order.
                    content.invoke(composer, 0);
                    menuProvider.b(onDismiss, composer, 6);
                    composer.r();
                } else {
                    composer.E();
                }
                return unit;
            }
            default: {
                SignInActivity activity = (SignInActivity) target;
                String qrCodeUrl = (String) first;
                String userCode = (String) second;
                String userCodeUrl = (String) third;
                String loginCallbackUrl = (String) fourth;
                int i4 = SignInActivity.DEFAULT_INDEX;
                // 3511 is a fixed flag value, so this call does not depend on the flags given to
                // invoke.
                activity.qrCodeContainer(qrCodeUrl, userCode, userCodeUrl, loginCallbackUrl, composer, RecomposeScopeImplKt.updateChangedFlags(3511));
                return unit;
            }
        }
    }

    /**
     * The caller supplies the variant; 0 replays the episodes panel and any value other than 0, 1
     * or 2 replays the QR code container, with first and second always Strings.
     */
    public ComposableScreenWrapper(Object target, String str, String str2, Object third, Object fourth, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.first = str;
        this.second = str2;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * target gets the first Function0 and fourth the Modifier, matching the casts in variant 1.
     */
    public ComposableScreenWrapper(String str, String str2, Function0 function0, Function0 function02, Modifier modifier, int changed) {
        this.variant = 1;
        this.first = str;
        this.second = str2;
        this.target = function0;
        this.third = function02;
        this.fourth = modifier;
    }
}
