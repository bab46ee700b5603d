/*
 * One Kotlin callback type serves two jobs, and mode picks which one. Modes 0 and 1 submit a
 * playlist form read from Compose state. Any other mode refreshes live TV, movies and series after
 * a network check. Several fields are typed Object because the two constructors store different
 * things in them: scope holds a CoroutineScope or a FocusRequester, owner an activity or a
 * FocusRequester, and helper an SPHelper or a MutableState. invoke casts them back according to
 * mode, so the mode must match the constructor that filled the fields.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.R;
import solvotor.pro.activity.AddPlaylistActivity;
import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.essenciais.material.Toasty;
import solvotor.pro.essenciais.utils.NetworkUtils;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class AddPlaylistAction implements Function0 {
    public final Context context;
    public final MutableState nameState;
    public final MutableState urlState;
    public final Object scope;
    public final Object owner;
    public final MutableState checkState;
    public final MutableState typeState;
    public final MutableState extraState;
    public final MutableState submitState;
    public final Object helper;
    public final int mode;

    /**
     * Fixes mode at 2, so invoke always takes the refresh branch and hands the four pairs of state
     * to the fetch calls instead of reading them.
     */
    public AddPlaylistAction(Context context, CoroutineScope scope, MutableState nameState, MutableState urlState, AppCompatActivity owner, SPHelper helper, MutableState checkState, MutableState typeState, MutableState extraState, MutableState submitState) {
        this.mode = 2;

        this.context = context;
        this.scope = scope;
        this.nameState = nameState;
        this.urlState = urlState;
        this.owner = owner;
        this.helper = helper;
        this.checkState = checkState;
        this.typeState = typeState;
        this.extraState = extraState;
        this.submitState = submitState;
    }

    /**
     * Callers pass 0 or 1 as type. The refresh branch expects a CoroutineScope, an
     * AppCompatActivity and an SPHelper, and this constructor stores FocusRequesters and a
     * MutableState in those fields instead.
     */
    public AddPlaylistAction(AddPlaylistActivity activity, FocusRequester focusManager1, FocusRequester focusManager2, MutableState nameState, MutableState urlState, MutableState checkState, MutableState typeState, MutableState extraState, MutableState submitState, MutableState helper, int type) {
        this.mode = type;
        this.context = activity;
        this.scope = focusManager1;
        this.owner = focusManager2;
        this.nameState = nameState;
        this.urlState = urlState;
        this.checkState = checkState;
        this.typeState = typeState;
        this.extraState = extraState;
        this.submitState = submitState;
        this.helper = helper;
    }



    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.mode;

        switch (id) {
            case 0:
                AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.context;
                FocusRequester focusManager1 = (FocusRequester) this.scope;
                FocusRequester focusManager2 = (FocusRequester) this.owner;
                MutableState state = (MutableState) this.helper;
                // The form values are read once, at click time, and cast to String and Boolean.
                // extraState, submitState and the helper state reach submitPlaylist only wrapped
                // in FieldStateSetter objects, whose ids here are 7 to 9 against 10 to 12 in mode
                // 1.
                AddPlaylistActivity.submitPlaylist(addPlaylistActivity, (String) this.nameState.getValue(), (String) this.urlState.getValue(), (Boolean) this.checkState.getValue(), (String) this.typeState.getValue(), new FieldStateSetter(7, this.extraState), new FieldStateSetter(8, this.submitState), new FieldStateSetter(9, state), focusManager1, focusManager2);
                return Unit.INSTANCE;
            case 1:
                AddPlaylistActivity addPlaylistActivity2 = (AddPlaylistActivity) this.context;
                FocusRequester focusManager12 = (FocusRequester) this.scope;
                FocusRequester focusManager22 = (FocusRequester) this.owner;
                MutableState state2 = (MutableState) this.helper;
                AddPlaylistActivity.submitPlaylist(addPlaylistActivity2, (String) this.nameState.getValue(), (String) this.urlState.getValue(), (Boolean) this.checkState.getValue(), (String) this.typeState.getValue(), new FieldStateSetter(10, this.extraState), new FieldStateSetter(11, this.submitState), new FieldStateSetter(12, state2), focusManager12, focusManager22);
                return Unit.INSTANCE;
            default:
                CoroutineScope scope = (CoroutineScope) this.scope;
                AppCompatActivity activity = (AppCompatActivity) this.owner;
                SPHelper helper = (SPHelper) this.helper;
                Context context = this.context;
                // Without a network only the error toast is shown, and no fetch is started.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toasty.showError(context, context.getString(R.string.no_internet_connection));
                } else {
                    Toasty.show(context, "Atualizando Canais, Filmes e Séries...");

                    // Each fetch gets its own pair of states: nameState and urlState for live TV,
                    // checkState and typeState for movies, extraState and submitState for series.
                    MainDashboardLayoutKt.fetchLiveTV(context, scope, this.nameState, this.urlState, activity, helper);

                    MainDashboardLayoutKt.fetchMovies(context, scope, this.checkState, this.typeState, activity, helper);

                    MainDashboardLayoutKt.fetchSeries(context, scope, this.extraState, this.submitState, activity, helper);
                }
                return Unit.INSTANCE;
        }
    }
}
