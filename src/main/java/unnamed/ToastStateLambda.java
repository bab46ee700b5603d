/*
 * Handles an int picked on the general settings screen. It stores the value in stateA, sets stateB
 * to false and shows a toast built from string resources placed around the value. Kind 0 and every
 * other kind differ only in how that toast text is put together.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.essenciais.material.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ToastStateLambda implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Context context;
    public final /* synthetic */ SettingGeneralActivity activity;
    public final /* synthetic */ MutableState stateA;
    public final /* synthetic */ MutableState stateB;

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                // o must be an Integer; the cast unboxes it, so a null argument throws.
                final int intValue = (int)o;
                this.stateA.setValue(intValue);
                this.stateB.setValue(false);
                // The text is one resource, then the value, then two more resources, with no
                // separators added here.
                Toasty.show(this.context, this.activity.getString(2131951783) + intValue + this.activity.getString(2131951840) + this.activity.getString(2131952253));
                return Unit.INSTANCE;
            }
            default: {
                final int intValue2 = (int)o;
                this.stateA.setValue(intValue2);
                this.stateB.setValue(false);
                // Here a literal closing parenthesis follows the value, and then one more
                // resource.
                Toasty.show(this.context, this.activity.getString(2131951783) + intValue2 + ")" + this.activity.getString(2131952109));
                return Unit.INSTANCE;
            }
        }
    }

    public /* synthetic */ ToastStateLambda(final Context context, final SettingGeneralActivity activity, final MutableState stateA, final MutableState stateB, final int kind) {
        this.kind = kind;
        this.context = context;
        this.activity = activity;
        this.stateA = stateA;
        this.stateB = stateB;
    }
}
