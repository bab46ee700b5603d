/*
 * Zero-argument callbacks for the series details screen, one per kind: they open the trailer
 * player, show a toast, toggle the favourite, share, continue or start playback, open a feedback
 * dialog, report the series list size, or close the activity. Several kinds repeat each other: 2
 * and 10 toggle the favourite, 3 and 9 share, 6 and 11 show feedback, and 12 and the default
 * finish. Every kind returns Unit except 7, which returns the list size boxed as an Integer.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import solvotor.pro.activity.DetailsSeriesActivity;
import solvotor.pro.activity.YouTubePlayerActivity;
import solvotor.pro.dialog.FeedBackDialog;
import solvotor.pro.item.ItemEpisodes;
import solvotor.pro.item.ItemInfoSeasons;
import solvotor.pro.utils.ShareUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeriesDetailsActions implements Function0 {
   public final int kind;
   public final DetailsSeriesActivity activity;

   public SeriesDetailsActions(DetailsSeriesActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      DetailsSeriesActivity activity = this.activity;
      // static reads below force class initialization
      int stable;
      switch (kind) {
         case 0:
            stable = DetailsSeriesActivity.stable;
            // The state holds a String; an empty id means no trailer, so the tap does nothing. A
            // null value would throw NullPointerException on length.
            if (((String)((SnapshotMutableStateImpl)activity.youtubeIdState).getValue()).length() > 0) {
               Intent intent = new Intent(activity, YouTubePlayerActivity.class);
               // The player activity receives the id under the stream_id key.
               intent.putExtra("stream_id", (String)((SnapshotMutableStateImpl)activity.youtubeIdState).getValue());
               activity.startActivity(intent);
            }

            return unit;
         case 1:
            stable = DetailsSeriesActivity.stable;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Todos os episódios já listados", 0).show();
            return unit;
         case 2:
            stable = DetailsSeriesActivity.stable;
            activity.toggleFavorite();
            return unit;
         case 3:
            stable = DetailsSeriesActivity.stable;
            ShareUtils.shareByQrCodeOrDialog(activity, activity.getSeriesName(), activity.getSeriesCover());
            return unit;
         case 4:
            stable = DetailsSeriesActivity.stable;
            // A saved continue episode wins; otherwise the first episode of the current season
            // plays; with neither, nothing happens.
            if ((ItemEpisodes)((SnapshotMutableStateImpl)activity.continueEpisodeState).getValue() != null) {
               activity.selectContinueEpisode();
            } else if (!activity.seasonEpisodes.isEmpty()) {
               activity.playEpisode(0);
            }

            return unit;
         case 5:
            // Unlike kind 4, this ignores any continue episode and starts from index 0 unless the
            // season's list is empty.
            if (!activity.seasonEpisodes.isEmpty()) {
               activity.playEpisode(0);
            }

            return unit;
         case 6:
            stable = DetailsSeriesActivity.stable;
            ItemInfoSeasons seasonInfo = activity.getSeasonInfo();
            // With no season info the dialog is skipped; a season named "Season 2" gives the title
            // "Series - Season 2".
            if (seasonInfo != null) {
               (new FeedBackDialog(activity)).showFeedbackDialog("Series - " + seasonInfo.getName());
            }

            return unit;
         case 7:
            // The only kind that returns a value other than Unit: the int size, autoboxed to
            // Integer.
            return activity.seriesList.size();
         case 8:
            stable = DetailsSeriesActivity.stable;
            // Unlike kind 4, there is no fallback to the first episode here.
            activity.selectContinueEpisode();
            return unit;
         case 9:
            stable = DetailsSeriesActivity.stable;
            ShareUtils.shareByQrCodeOrDialog(activity, activity.getSeriesName(), activity.getSeriesCover());
            return unit;
         case 10:
            stable = DetailsSeriesActivity.stable;
            activity.toggleFavorite();
            return unit;
         case 11:
            stable = DetailsSeriesActivity.stable;
            ItemInfoSeasons info = activity.getSeasonInfo();
            if (info != null) {
               (new FeedBackDialog(activity)).showFeedbackDialog("Series - " + info.getName());
            }

            return unit;
         case 12:
            // Kind 12 and every unmatched kind both close the activity.
            activity.finish();
            return unit;
         default:
            activity.finish();
            return unit;
      }
   }
}
