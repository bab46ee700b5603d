/*
 * Holds the arguments of one ChannelInfoOverlay call. invoke casts its first argument to a
 * Composer and calls LiveTvPlayerOverlayKt.ChannelInfoOverlay with the stored title, subtitle,
 * description, item list, selection callback and modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.LiveTvPlayerOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvOverlayLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    /**
     * Kept by reference, so changes made to the list before invoke are seen by the overlay.
     */
    public final List items;
    public final Function1 onItemSelected;
    public final Modifier modifier;

    public LiveTvOverlayLambda(String title, String subtitle, String description, List items, Function1 onItemSelected, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The mask is the constant 1 rather than the changed value given to the constructor, so
        // every invocation converts the same input.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        LiveTvPlayerOverlayKt.ChannelInfoOverlay(this.title, this.subtitle, this.description, this.items, this.onItemSelected, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
