/*
 * Holds fourteen DashboardTopBar arguments plus a changed-flags value, and replays them when
 * invoked as a Function2 with a composer and a changed value. Every field is final, so each
 * invocation renders the values present at construction; different state needs a new instance. The
 * changed argument is not used, and the flags come only from $changedBits.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainDashboardComposable3 implements Function2 {
    public final AppCompatActivity $activity;
    /**
     * invoke ORs 1 into this value before calling updateChangedFlags, so a stored 8 is sent as
     * updateChangedFlags(9).
     */
    public final int $changedBits;
    public final Context $context;
    public final long $duration;
    public final boolean $expanded;
    public final FocusRequester $focusRequester;
    public final boolean $isLoading;
    public final boolean $isPremium;
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $onRefresh;
    /**
     * A raw Function1, so the type of the value it receives is not checked here.
     */
    public final Function1 $onSelect;
    public final SPHelper $preferences;
    public final int $selectedTab;
    public final String $title;
    public final int $titleRes;

    /**
     * Parameters follow the order that DashboardTopBar takes them in, so a new argument has to go
     * in the matching position in both the constructor and the call.
     */
    public MainDashboardComposable3(Context context, AppCompatActivity appCompatActivity, SPHelper preferences,
            boolean isPremium, boolean isLoading, int selectedTab, String title, int titleRes, boolean expanded, long duration,
            Function1 onSelect, Function0<Unit> onBack, Function0<Unit> onRefresh,
            FocusRequester focusRequester, int changedBits) {
        this.$context = context;
        this.$activity = appCompatActivity;
        this.$preferences = preferences;
        this.$isPremium = isPremium;
        this.$isLoading = isLoading;
        this.$selectedTab = selectedTab;
        this.$title = title;
        this.$titleRes = titleRes;
        this.$expanded = expanded;
        this.$duration = duration;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onRefresh = onRefresh;
        this.$focusRequester = focusRequester;
        this.$changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedBits | 1);
        MainDashboardLayoutKt.DashboardTopBar(this.$context, this.$activity, this.$preferences, this.$isPremium, this.$isLoading, this.$selectedTab, this.$title, this.$titleRes, this.$expanded, this.$duration, this.$onSelect, this.$onBack, this.$onRefresh, this.$focusRequester, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
