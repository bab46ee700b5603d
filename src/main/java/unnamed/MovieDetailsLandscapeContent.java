/*
 * Stores every argument of one movieActionsCard call, so that the same call can be made again with
 * whatever Composer invoke receives. invoke forwards the stored title, click and like handlers,
 * subtitle, dismiss and retry handlers, flags, focused index, modifier and focus requester
 * unchanged, and returns Unit. The final constructor int is not stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MovieDetailsLandscapeContent implements Function2 {
    public final boolean $canRemoveWatched;
    public final int $changed;
    public final FocusRequester $focusRequester;
    public final int $focusedIndex;
    public final boolean $isFavorite;
    public final boolean $isLoading;
    public final Modifier $modifier;
    public final Function0 $onDismiss;
    public final Function0 $onLike;
    public final Function0 $onLongClick;
    public final Function0 $onPrimaryClick;
    public final Function0 $onRetry;
    public final Function0 $onSecondaryClick;
    public final String $subtitle;
    public final String $title;

    /**
     * The parameters arrive in the same order in which invoke passes them to movieActionsCard, so
     * reordering one side without the other would shift the arguments.
     */
    public MovieDetailsLandscapeContent(String str, Function0 function0, Function0 function02, boolean z, Function0 function03, Function0 function04, String str2, Function0 function05, boolean z2, int i, Function0 function06, Modifier modifier, FocusRequester focusRequester, boolean z3, int i2, int i3) {
        this.$title = str;
        this.$onPrimaryClick = function0;
        this.$onSecondaryClick = function02;
        this.$isFavorite = z;
        this.$onLongClick = function03;
        this.$onLike = function04;
        this.$subtitle = str2;
        this.$onDismiss = function05;
        this.$isLoading = z2;
        this.$focusedIndex = i;
        this.$onRetry = function06;
        this.$modifier = modifier;
        this.$focusRequester = focusRequester;
        this.$canRemoveWatched = z3;
        // This is the caller's own changed value, forwarded as is. The separate flags passed last
        // in invoke are recomputed from the fixed value 1.
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The argument order must match movieActionsCard's signature exactly. Adjacent Function0
        // and boolean arguments share types, so a swap would still compile but call the wrong
        // handler.
        MovieDetailsLandscapeScreenKt.movieActionsCard(this.$title, this.$onPrimaryClick, this.$onSecondaryClick, this.$isFavorite, this.$onLongClick, this.$onLike, this.$subtitle, this.$onDismiss, this.$isLoading, this.$focusedIndex, this.$onRetry, this.$modifier, this.$focusRequester, this.$canRemoveWatched, this.$changed, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
