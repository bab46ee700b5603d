/*
 * Function0 bound to a ProfileActivity. Modes 1 and 2 call handleProfileAction, while mode 0 and
 * any other value finish the activity.
 */
package unnamed;

import solvotor.pro.activity.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActivityAction implements Function0 {

    public final int mode;
    public final ProfileActivity activity;

    /**
     * The mode is fixed at construction, so each instance always takes the same action.
     */
    public ProfileActivityAction(ProfileActivity profileActivity, int i) {
        this.mode = i;
        this.activity = profileActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ProfileActivity profileActivity = this.activity;
        // Every branch returns Unit, so the caller cannot tell from the result which action ran.
        switch (i) {
            case 0:
                int i2 = ProfileActivity.$stable;
                profileActivity.finish();
                return unit;
            case 1:
                int i3 = ProfileActivity.$stable;
                profileActivity.handleProfileAction();
                return unit;
            case 2:
                int i4 = ProfileActivity.$stable;
                profileActivity.handleProfileAction();
                return unit;
            default:
                profileActivity.finish();
                return unit;
        }
    }
}
