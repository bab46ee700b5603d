/*
 * Applies a theme choice from the settings screen, but only when it differs from the value
 * currently in use.
 */
package unnamed;

import solvotor.pro.activity.SettingUIActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingUIAction implements Function0 {
    public final int option;
    public final int currentValue;
    public final SettingUIActivity activity;

    public SettingUIAction(final int currentValue, final SettingUIActivity activity, final int option) {
        this.option = option;
        this.currentValue = currentValue;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        final int option = this.option;
        final SettingUIActivity activity = this.activity;
        final int current = currentValue;
        // Maps option to a theme value: 0 gives 1, 1 gives 2, 2 gives 3, and any other option
        // gives 0. For example, option 1 with currentValue 2 does nothing, while option 1 with
        // currentValue 0 calls applyTheme(activity, true, 2).
        switch (option) {
            default: {
                if (current != 0) {
                    SettingUIActivity.applyTheme(activity, true, 0);
                }
                return unit;
            }
            case 2: {
                if (current != 3) {
                    SettingUIActivity.applyTheme(activity, true, 3);
                }
                return unit;
            }
            case 1: {
                if (current != 2) {
                    SettingUIActivity.applyTheme(activity, true, 2);
                }
                return unit;
            }
            case 0: {
                if (current != 1) {
                    // Option 0 is the only branch that passes false as the second argument.
                    SettingUIActivity.applyTheme(activity, false, 1);
                }
                return unit;
            }
        }
    }
}
