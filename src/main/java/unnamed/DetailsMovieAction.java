/*
 * Function0 bound to one DetailsMovieActivity, in which variant picks the activity action to run.
 * Several variants share an action: 0 and 8 open the player, 1 and 12 play the trailer, 2 and 6
 * toggle the favourite, 3 and 7 start a download, and 4 and 9 resume playback. Variants 11 and 14
 * show info, and 15 and every other unlisted value finish the activity. All return Unit except
 * variant 5, which returns the item count.
 */
package unnamed;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.dialog.FeedBackDialog;
import solvotor.pro.item.ItemInfoMovies;
import solvotor.pro.utils.ShareUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailsMovieAction implements Function0 {
    public final int variant;
    public final DetailsMovieActivity activity;

    public DetailsMovieAction(DetailsMovieActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        DetailsMovieActivity activity = this.activity;
        switch (variant) {
            case 0: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.openPlayer();
                return unit;
            }
            case 1: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.playTrailer();
                return unit;
            }
            case 2: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.toggleFavourite();
                return unit;
            }
            case 3: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.startDownload();
                return unit;
            }
            case 4: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.resumePlayback();
                return unit;
            }
            case 5:
                // Returns the list size as a boxed Integer rather than Unit, so callers using
                // variant 5 must read the result as a count.
                return activity.itemList.size();
            case 6: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.toggleFavourite();
                return unit;
            }
            case 7: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.startDownload();
                return unit;
            }
            case 8: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.openPlayer();
                return unit;
            }
            case 9: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.resumePlayback();
                return unit;
            }
            case 10: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                ItemInfoMovies movies = activity.getMovieInfo();
                // When getMovieInfo returns null, sharing is skipped and Unit is still returned.
                if (movies != null) {
                    // Shares the movie's name and image through ShareUtils, with the activity
                    // passed as the first argument.
                    ShareUtils.shareContent(activity, movies.getName(), movies.getMovieImage());
                }
                return unit;
            }
            case 11: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.showInfo();
                return unit;
            }
            case 12: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.playTrailer();
                return unit;
            }
            case 13: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                ItemInfoMovies movies = activity.getMovieInfo();
                // The feedback dialog is shown only when movie info is present.
                if (movies != null) {
                    // The dialog title is the name with a fixed prefix; a movie named Up gives
                    // "Movies - Up".
                    new FeedBackDialog(activity).show("Movies - " + movies.getName());
                }
                return unit;
            }
            case 14: {
                int defaultIndex = DetailsMovieActivity.DEFAULT_INDEX;
                activity.showInfo();
                return unit;
            }
            case 15:
                // Both this case and default finish the activity, so any variant above 14, or any
                // negative variant, closes the screen.
                activity.finish();
                return unit;
            default:
                activity.finish();
                return unit;
        }
    }
}
