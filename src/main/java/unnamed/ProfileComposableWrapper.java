/*
 * Composable wrapper for ProfileActivity: variant 0 calls ProfileContent and any other value calls
 * ProfileDetails, each with the stored darkTheme flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileComposableWrapper implements Function2 {
    public final int variant;
    public final ProfileActivity activity;
    public final boolean darkTheme;

    /**
     * The int before variant is not stored.
     */
    public ProfileComposableWrapper(ProfileActivity activity, boolean darkTheme, int unused, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit result = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int stable = ProfileActivity.$stable;
        // The changed Integer is cast and null-checked before the switch; both branches pass a
        // mask built from constant 7, so only the target method differs.
        switch (variant) {
            case 0:
                activity.ProfileContent(darkTheme, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return result;
            default:
                activity.ProfileDetails(darkTheme, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return result;
        }
    }
}
