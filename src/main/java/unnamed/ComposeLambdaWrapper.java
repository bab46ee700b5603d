/*
 * Holds the arguments of one of three composable calls and replays that call when Compose invokes
 * it with a Composer and a changed-flags Integer. Each constructor fixes the variant and stores
 * its arguments in the shared Object fields, whose meaning depends on the variant. invoke casts
 * the fields back and makes the matching call: ComposableLambdaImpl.e for variant 0,
 * MovieDetailsLandscapeScreenKt.LandscapeLayout for variant 1, and
 * SettingGeneralActivity.LimitPickerDialog otherwise.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Variants 0 and 1 use this as changed flags. Variant 2 passes it as an ordinary int argument
     * of LimitPickerDialog.
     */
    public final int value;
    public final int variant;

    /**
     * The Boolean goes into fifth, not second. This lets invoke pass the arguments back to e in
     * their original order: first, the Boolean, then second, third and fourth.
     */
    public ComposeLambdaWrapper(ComposableLambdaImpl lambda, Object obj, Boolean flag, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = 0;

        this.target = lambda;
        this.first = obj;
        this.fifth = flag;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.value = i;
    }

    public ComposeLambdaWrapper(ComposableLambdaImpl lambda, ComposableLambdaImpl lambda2, ComposableLambdaImpl lambda3, ComposableLambdaImpl lambda4, ComposableLambdaImpl lambda5, Modifier modifier, int i) {
        this.variant = 1;

        this.target = lambda;
        this.first = lambda2;
        this.second = lambda3;
        this.third = lambda4;
        this.fourth = lambda5;
        this.fifth = modifier;
        this.value = i;
    }

    /**
     * Field order differs from parameter order here: the first int goes into value and the two
     * functions go into fourth and fifth.
     */
    public ComposeLambdaWrapper(SettingGeneralActivity activity, String str, List list, String str2, int i, Function1 function1, Function0 function0, int i2) {
        this.variant = 2;
        this.target = activity;
        this.first = str;
        this.second = list;
        this.third = str2;
        this.value = i;
        this.fourth = function1;
        this.fifth = function0;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ((ComposableLambdaImpl) this.target).e(this.first, (Boolean) this.fifth, this.second, this.third, this.fourth, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.value) | 1);
                return unit;
            case 1:
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.target;
                ComposableLambdaImpl lambda2 = (ComposableLambdaImpl) this.first;
                ComposableLambdaImpl lambda3 = (ComposableLambdaImpl) this.second;
                ComposableLambdaImpl lambda4 = (ComposableLambdaImpl) this.third;
                ComposableLambdaImpl lambda5 = (ComposableLambdaImpl) this.fourth;
                Modifier modifier = (Modifier) this.fifth;
                ((Integer) changedObj).getClass();
                MovieDetailsLandscapeScreenKt.LandscapeLayout(lambda, lambda2, lambda3, lambda4, lambda5, modifier, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return unit;
            default:
                SettingGeneralActivity settingGeneralActivity = (SettingGeneralActivity) this.target;
                String str = (String) this.first;
                List list = (List) this.second;
                String str2 = (String) this.third;
                Function1 function1 = (Function1) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i3 = SettingGeneralActivity.LANDSCAPE_ORIENTATION;
                // The changed flags come from the fixed literal 196657 rather than from value.
                settingGeneralActivity.LimitPickerDialog(str, list, str2, this.value, function1, function0, composer, RecomposeScopeImplKt.updateChangedFlags(196657));
                return unit;
        }
    }
}
