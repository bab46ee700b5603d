/*
 * Composable lambda that draws one of four text-and-modifier screen pieces: a thumbnail, an
 * age-rating badge, a section header or a synopsis card. The choice comes from kind. Each branch
 * builds its own change flags with updateChangedFlags and then calls one composable function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ExoPlayerActivityKt;
import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;
import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;


    /**
     * The third int argument is not stored and has no effect on drawing.
     */
    public ScreenContent(String str, Modifier modifier, int i, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
    }


    /**
     * Kinds 0, 1 and 2 pick the thumbnail, badge and header. Any other value draws the synopsis
     * card. The header receives updateChangedFlags(7); every other branch receives
     * updateChangedFlags(1). The int in the second argument is read and discarded.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int thumbnailFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ExoPlayerActivityKt.ThumbnailImage(this.text, this.modifier, composer, thumbnailFlags);
                return Unit.INSTANCE;
            case 1:
                int badgeFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                FilmesPlayerOverlayKt.ageRatingBadge(this.text, this.modifier, composer, badgeFlags);
                return Unit.INSTANCE;
            case 2:
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                MainDashboardLayoutKt.SectionHeader(this.text, this.modifier, composer, headerFlags);
                return Unit.INSTANCE;
            default:
                int synopsisFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MovieDetailsLandscapeScreenKt.synopsisCard(this.text, this.modifier, composer, synopsisFlags);
                return Unit.INSTANCE;
        }
    }
}
