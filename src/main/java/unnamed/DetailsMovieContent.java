/*
 * A composable-content lambda that draws one card action button of the movie details activity
 * again from a captured title, index, selection, modifier, click action and flags.
 * CardActionButton takes these in a different order from the constructor (index and flags first,
 * selection last), so both sides must change together.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.DetailsMovieActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailsMovieContent implements Function2 {
    public final DetailsMovieActivity activity;
    public final String title;
    public final int index;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;

    public DetailsMovieContent(DetailsMovieActivity activity, String title, int index, boolean selected, Modifier modifier, Function0 onClick, int flags) {
        this.activity = activity;
        this.title = title;
        this.index = index;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        int defaultIndex = DetailsMovieActivity.defaultIndex;
        // Bit 0 is set on the stored flags before updateChangedFlags. For example, stored 6 goes
        // in as 7, and stored 7 stays 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.activity.CardActionButton(this.index, changedFlags, composer, this.modifier, this.title, this.onClick, this.selected);
        return Unit.INSTANCE;
    }
}
