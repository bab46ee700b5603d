/*
 * Restart lambda for the landscape movie-details screen. It captures twenty-seven arguments of
 * MovieDetailsLandscapeScreenKt.h, from the text fields and callbacks to the focus requester and
 * header lambda, plus a changed-flags value. When Compose invokes it with a Composer, it calls h
 * again with the same values. The strings, booleans, ints and lambdas are forwarded as-is and are
 * never read or changed here.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MovieDetailsLandscapeComposable implements Function2 {

    public final String title;
    public final String subtitle;
    public final String overview;
    public final String releaseDate;
    public final String runtime;
    public final String genres;
    public final String rating;
    public final String director;
    public final String cast;
    public final String studio;
    public final boolean isFavorite;
    public final Function0 onPlay;
    public final Function0 onFavorite;
    public final Function0 onShare;
    public final Function0 onDownload;
    public final String imageUrl;
    public final Function0 onTrailer;
    public final boolean hasTrailer;
    public final int selectedTab;
    public final Function0 onTabSelected;
    public final Function0 onSourceSelected;
    public final Function3 tabContent;
    public final FocusRequester focusRequester;
    public final String sourceName;
    public final boolean showDetails;
    public final int itemCount;
    public final ComposableLambdaImpl header;
    public final int flags;

    /**
     * Arguments are stored in the order h expects them, so a change to h's parameter list must be
     * mirrored in this constructor, the fields and the call in invoke.
     */
    public MovieDetailsLandscapeComposable(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8,
                                             String str9, String str10, boolean z, Function0 function0, Function0 function02, Function0 function03,
                                             Function0 function04, String str11, Function0 function05, boolean z2,
                                             int i,  Function0 function06, Function0 function07, Function3 function3, FocusRequester focusRequester,
                                             String str12, boolean z3, int i2, ComposableLambdaImpl composableLambdaImpl, int i3,
                                             int i4) {
        this.title = str;
        this.subtitle = str2;
        this.overview = str3;
        this.releaseDate = str4;
        this.runtime = str5;
        this.genres = str6;
        this.rating = str7;
        this.director = str8;
        this.cast = str9;
        this.studio = str10;
        this.isFavorite = z;
        this.onPlay = function0;
        this.onFavorite = function02;
        this.onShare = function03;
        this.onDownload = function04;
        this.imageUrl = str11;
        this.onTrailer = function05;
        this.hasTrailer = z2;
        this.selectedTab = i;
        this.onTabSelected = function06;
        this.onSourceSelected = function07;
        this.tabContent = function3;
        this.focusRequester = focusRequester;
        this.sourceName = str12;
        this.showDetails = z3;
        this.itemCount = i2;
        this.header = composableLambdaImpl;
        this.flags = i4;
    }

    /**
     * h takes two changed-flag words. The first is built from the constant 1 and the second from
     * the stored flags, each passed through updateChangedFlags; the Integer argument is unboxed
     * but not used.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags);
        MovieDetailsLandscapeScreenKt.h(this.title, this.subtitle, this.overview, this.releaseDate, this.runtime, this.genres, this.rating, this.director, this.cast, this.studio, this.isFavorite, this.onPlay, this.onFavorite, this.onShare, this.onDownload, this.imageUrl, this.onTrailer, this.hasTrailer, this.selectedTab, this.onTabSelected, this.onSourceSelected, this.tabContent, this.focusRequester, this.sourceName, this.showDetails, this.itemCount, this.header, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
