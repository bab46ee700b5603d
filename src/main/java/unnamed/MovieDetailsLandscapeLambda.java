/*
 * Restart lambda for a Compose screen: it captures every argument of one seriesDetailsScreen call
 * and, when the runtime invokes it with a Composer, repeats that call unchanged. All captured
 * values are final, so each recomposition sees the same inputs; only the Composer differs between
 * calls. The captured changed mask is passed on through RecomposeScopeImplKt.updateChangedFlags,
 * while the first flags argument is always derived from the constant 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;
import solvotor.pro.item.ItemEpisodes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MovieDetailsLandscapeLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String summary;
    public final String posterUrl;
    public final String backdropUrl;
    public final String genres;
    public final String duration;
    public final String rating;
    public final String year;
    public final String director;
    public final String cast;
    public final boolean isFavorite;
    public final Function0 onPlay;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onFavorite;
    public final Function0 onDownload;
    public final ItemEpisodes episodes;
    public final float progress;
    public final String language;
    public final List audioTracks;
    public final String quality;
    public final Function1 onSelectEpisode;
    public final List tracks;
    public final Function2 onSeek;
    public final Function0 onOpenSettings;
    public final Function0 onClose;
    public final ComposableLambdaImpl header;
    public final FocusRequester focusRequester;
    public final ComposableLambdaImpl footer;
    /**
     * Holds the constructor's last argument; the one before it is not kept.
     */
    public final int changed;

    /**
     * The parameter n is accepted but never stored, so only n2 influences the flags passed on
     * recomposition.
     */
    public MovieDetailsLandscapeLambda(final String title, final String subtitle, final String summary, final String posterUrl, final String backdropUrl, final String genres, final String duration, final String rating, final String year, final String director, final String cast, final boolean isFavorite, final Function0 onPlay, final Function0 onBack, final Function0 onShare, final Function0 onFavorite, final Function0 onDownload, final ItemEpisodes episodes, final float progress, final String language, final List audioTracks, final String quality, final Function1 onSelectEpisode, final List tracks, final Function2 onSeek, final Function0 onOpenSettings, final Function0 onClose, final ComposableLambdaImpl header, final FocusRequester focusRequester, final ComposableLambdaImpl footer, final int n, final int n2) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.genres = genres;
        this.duration = duration;
        this.rating = rating;
        this.year = year;
        this.director = director;
        this.cast = cast;
        this.isFavorite = isFavorite;
        this.onPlay = onPlay;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onDownload = onDownload;
        this.episodes = episodes;
        this.progress = progress;
        this.language = language;
        this.audioTracks = audioTracks;
        this.quality = quality;
        this.onSelectEpisode = onSelectEpisode;
        this.tracks = tracks;
        this.onSeek = onSeek;
        this.onOpenSettings = onOpenSettings;
        this.onClose = onClose;
        this.header = header;
        this.focusRequester = focusRequester;
        this.footer = footer;
        this.changed = n2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Arguments go back in the same order they were captured, ending with the Composer and two
        // derived flag values: one built from 1 and one from the stored changed mask.
        MovieDetailsLandscapeScreenKt.seriesDetailsScreen(this.title, this.subtitle, this.summary, this.posterUrl, this.backdropUrl, this.genres, this.duration, this.rating, this.year, this.director, this.cast, this.isFavorite, this.onPlay, this.onBack, this.onShare, this.onFavorite, this.onDownload, this.episodes, this.progress, this.language, this.audioTracks, this.quality, this.onSelectEpisode, this.tracks, this.onSeek, this.onOpenSettings, this.onClose, this.header, this.focusRequester, this.footer, composer, RecomposeScopeImplKt.updateChangedFlags(1), RecomposeScopeImplKt.updateChangedFlags(this.changed));
        return Unit.INSTANCE;
    }
}
