/*
 * Wraps small Compose rows and tab buttons from six activities as the two-argument lambda that
 * Compose calls to re-run a composable. Each instance captures one activity, a label, a selected
 * state, a callback and change flags, and invoke replays the matching call later. The variant
 * chooses both the class the stored activity is cast to and the composable that gets called, so
 * the two must be chosen together. The composer comes in as the first argument; the second is
 * unboxed and ignored, and the stored flags are used instead.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.LiveTvActivity;
import solvotor.pro.activity.MovieActivity;
import solvotor.pro.activity.SeriesActivity;
import solvotor.pro.activity.SettingAutomationActivity;
import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.activity.SettingPlayerActivity;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityContentComposable implements Function2 {
    /**
     * Chooses the branch in invoke: 0 LiveTvActivity, 1 MovieActivity, 2 SeriesActivity, 3
     * SettingAutomationActivity, 4 SettingGeneralActivity, and any other value
     * SettingPlayerActivity.
     */
    public final int variant;
    public final AppCompatActivity activity;
    public final String label;
    public final boolean selected;
    /**
     * Held as the general kotlin Function type. invoke casts it to Function0 for the tab and
     * player-row branches and to Function1 for the two toggle-row branches (3 and 4). A callback
     * of the other arity fails with ClassCastException.
     */
    public final Function callback;
    /**
     * Flags captured from the original call. Each branch sets bit 0 on them before forwarding, so
     * 6 becomes 7.
     */
    public final int changedFlags;

    /**
     * The variant is the last parameter, after the flags, even though it is the first field.
     */
    public ActivityContentComposable(AppCompatActivity appCompatActivity, String str, boolean z, Function function, int i, int i2) {
        this.variant = i2;
        this.activity = appCompatActivity;
        this.label = str;
        this.selected = z;
        this.callback = function;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        String str = this.label;
        boolean z = this.selected;
        Function function = this.callback;
        int i2 = this.changedFlags;
        AppCompatActivity appCompatActivity = this.activity;
        // If the variant and the activity do not match, the cast in the chosen branch throws
        // ClassCastException before any composable runs.
        switch (i) {
            case 0:
                LiveTvActivity liveTvActivity = (LiveTvActivity) appCompatActivity;
                Function0 function0 = (Function0) function;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability = LiveTvActivity.STABILITY;
                // OR-ing with 1 sets the lowest bit whatever the captured flags held.
                // updateChangedFlags turns the result into the callee's final argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                liveTvActivity.CategoryTabButton(str, z, function0, composer, updatedFlags);
                break;
            case 1:
                MovieActivity movieActivity = (MovieActivity) appCompatActivity;
                Function0 function02 = (Function0) function;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability2 = MovieActivity.STABILITY;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                movieActivity.CategoryTabButton(str, z, function02, composer2, updatedFlags2);
                break;
            case 2:
                SeriesActivity seriesActivity = (SeriesActivity) appCompatActivity;
                Function0 function03 = (Function0) function;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability3 = SeriesActivity.STABILITY;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                seriesActivity.CategoryTabButton(str, z, function03, composer3, updatedFlags3);
                break;
            case 3:
                SettingAutomationActivity settingAutomationActivity = (SettingAutomationActivity) appCompatActivity;
                // Toggle rows take a one-argument callback, unlike the tab buttons above.
                Function1 function1 = (Function1) function;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability4 = SettingAutomationActivity.STABILITY;
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                settingAutomationActivity.AutomationToggleRow(str, z, function1, composer4, updatedFlags4);
                break;
            case 4:
                SettingGeneralActivity settingGeneralActivity = (SettingGeneralActivity) appCompatActivity;
                Function1 function12 = (Function1) function;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability5 = SettingGeneralActivity.STABILITY;
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                settingGeneralActivity.GeneralToggleRow(str, z, function12, composer5, updatedFlags5);
                break;
            // Catches every variant outside 0 to 4, so a value such as 5 or -1 ends up on the
            // player row.
            default:
                SettingPlayerActivity settingPlayerActivity = (SettingPlayerActivity) appCompatActivity;
                Function0 function04 = (Function0) function;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability6 = SettingPlayerActivity.STABILITY;
                int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                settingPlayerActivity.SelectablePlayerRow(str, z, function04, composer6, updatedFlags6);
                break;
        }
        return Unit.INSTANCE;
    }
}
