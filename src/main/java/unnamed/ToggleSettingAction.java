/*
 * Function0 that holds a boolean and a Function1. Calling it passes the negation of the stored
 * boolean to the callback and returns Unit. All seven branches, modes 0 to 5 and any other value,
 * make the same call; some read a $stable field first.
 */
package unnamed;

import solvotor.pro.activity.SettingAutomationActivity;
import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.activity.SettingUIActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Inverts a boolean setting by passing its negation to the callback. */
public final class ToggleSettingAction implements Function0 {

    public final int mode;
    public final Function1 callback;
    /**
     * value is fixed at construction, so repeated calls send the same result: true always sends
     * false, even if the setting changed since the action was built.
     */
    public final boolean value;

    /**
     * Parameter order is callback, value, mode.
     */
    public ToggleSettingAction(Function1 function1, boolean z, int i) {
        this.mode = i;
        this.callback = function1;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        boolean z = this.value;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                // The negation is boxed with Boolean.valueOf before it goes to the callback, as
                // Function1 takes an Object.
                function1.invoke(Boolean.valueOf(!z));
                return unit;
            case 1:
                int i2 = SettingAutomationActivity.$stable;
                function1.invoke(Boolean.valueOf(!z));
                return unit;
            case 2:
                int i3 = SettingGeneralActivity.$stable;
                function1.invoke(Boolean.valueOf(!z));
                return unit;
            case 3:
                int i4 = SettingGeneralActivity.$stable;
                function1.invoke(Boolean.valueOf(!z));
                return unit;
            case 4:
                int i5 = SettingUIActivity.$stable;
                function1.invoke(Boolean.valueOf(!z));
                return unit;
            case 5:
                function1.invoke(Boolean.valueOf(!z));
                return unit;
            default:
                function1.invoke(Boolean.valueOf(!z));
                return unit;
        }
    }
}
