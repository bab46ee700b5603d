/*
 * Captures the arguments of one PlaylistActivity.HomeSelectorCard call so the Compose runtime can
 * rerun it on the same activity with a new Composer. invoke sets the lowest bit of the stored
 * changed mask, updates it through RecomposeScopeImplKt.updateChangedFlags and forwards
 * defaultFlags unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.PlaylistActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaylistFocusLambda implements Function2 {
    public final PlaylistActivity activity;
    public final String playlistName;
    public final int selectedIndex;
    public final FocusRequester focusRequester;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public PlaylistFocusLambda(PlaylistActivity activity, String playlistName, int selectedIndex,
                                FocusRequester focusRequester, Function0 onClick, int changedFlags, int defaultFlags) {
        this.activity = activity;
        this.playlistName = playlistName;
        this.selectedIndex = selectedIndex;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and null-checked, so a null or non-Integer value
        // throws; its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = PlaylistActivity.DEFAULT_INDEX;
        // For example, a stored mask of 4 becomes 5 before the update.
        int a = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        activity.HomeSelectorCard(playlistName, selectedIndex, focusRequester, onClick, composer, a, defaultFlags);
        return Unit.INSTANCE;
    }
}
