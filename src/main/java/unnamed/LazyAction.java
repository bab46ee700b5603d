/*
 * Deferred action whose kind picks between playing a series episode and looking up an entry in
 * selectable info.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectableInfo;

import solvotor.pro.activity.DetailsSeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyAction implements Function0 {
    public final int kind;
    public final Object payload;
    public final int index;

    /**
     * The arguments are payload, index, kind, which is a different order from the fields.
     */
    public LazyAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.index = i;
    }


    /**
     * kind 0 plays the episode at index and returns Unit. Any other kind treats the payload as
     * SelectableInfo and returns the lookup result for index, so a mismatched payload throws
     * ClassCastException.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        int index = this.index;
        Object obj = payload;
        switch (kind) {
            default:
                SelectableInfo variants = (SelectableInfo) obj;
                return variants.f.b.d(index);
            case 0:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) obj;
                int defaultIndex = DetailsSeriesActivity.DEFAULT_INDEX;
                detailsSeriesActivity.playEpisode(index);
                return Unit.INSTANCE;
        }
    }
}
