/*
 * Turns a dashboard data load into a no-argument callback. It stores the context, coroutine scope,
 * two state holders, activity and preference helper. invoke forwards all six to one
 * MainDashboardLayoutKt fetch function chosen by kind: fetchSeries for 0, fetchLiveTV for 1 and 2,
 * and fetchMovies for any other value, then returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final /* synthetic */ class DashboardActionLambda implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Context context;
    public final /* synthetic */ CoroutineScope scope;
    /**
     * stateA and stateB go to every fetch function in the same order, and what they hold is up to
     * those functions.
     */
    public final /* synthetic */ MutableState stateA;
    public final /* synthetic */ MutableState stateB;
    public final /* synthetic */ AppCompatActivity activity;
    public final /* synthetic */ SPHelper prefs;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainDashboardLayoutKt.fetchSeries(this.context, this.scope, this.stateA, this.stateB, this.activity, this.prefs);
                break;
            }
            case 1: {
                MainDashboardLayoutKt.fetchLiveTV(this.context, this.scope, this.stateA, this.stateB, this.activity, this.prefs);
                break;
            }
            // Kind 2 makes the same call as kind 1.
            case 2: {
                MainDashboardLayoutKt.fetchLiveTV(this.context, this.scope, this.stateA, this.stateB, this.activity, this.prefs);
                break;
            }
            // Any kind outside 0 to 2, negative values included, loads movies.
            default: {
                MainDashboardLayoutKt.fetchMovies(this.context, this.scope, this.stateA, this.stateB, this.activity, this.prefs);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ DashboardActionLambda(final Context context, final CoroutineScope scope, final MutableState stateA, final MutableState stateB, final AppCompatActivity activity, final SPHelper prefs, final int kind) {
        this.kind = kind;
        this.context = context;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.activity = activity;
        this.prefs = prefs;
    }
}
