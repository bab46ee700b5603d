/*
 * A Function0 bound to a movie and its details activity. On invoke it either shares the movie's
 * name and image through ShareUtils or opens a feedback dialog about the movie, then returns
 * Unit.INSTANCE.
 */
package unnamed;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.dialog.FeedBackDialog;
import solvotor.pro.item.ItemInfoMovies;
import solvotor.pro.utils.ShareUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shares the captured movie (kind 0) or opens the feedback dialog for it (any other kind).
 */
final public class MovieDetailsAction implements Function0 {
  public final int kind;
  public final DetailsMovieActivity activity;
  public final ItemInfoMovies movie;

  public MovieDetailsAction(DetailsMovieActivity activity, ItemInfoMovies movie, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.movie = movie;
  }

  @Override public final Object invoke() {
    
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ItemInfoMovies movie = this.movie;
      DetailsMovieActivity detailsMovieActivity = this.activity;
    
      switch (kind) {
      case 0: {
        int $composer = DetailsMovieActivity.$stable;
         ShareUtils.shareByQrCodeOrDialog(detailsMovieActivity, movie.getName(), movie.getMovieImage());
         return unit;
      }
      default: {
         // The feedback subject is the movie name prefixed by "Movies - ", so a movie named Up
         // yields "Movies - Up". A fresh dialog is built on each invocation.
         new FeedBackDialog(detailsMovieActivity).showFeedbackDialog("Movies - " + movie.getName());
         return unit;
      }
        
      }
    
  }
}
