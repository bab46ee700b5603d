/*
 * A composable-content lambda that draws one EPG item card for one of two activity classes, chosen
 * by mode. Mode 0 casts the captured activity to EPGOneActivity, and any other mode casts it to
 * EPGTwoActivity. Both branches pass the same item and four booleans to that activity's
 * epgItemCard with a fixed flag input. The activity supplied must match the mode, or the cast
 * fails when the lambda runs rather than at construction.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.EPGOneActivity;
import solvotor.pro.activity.EPGTwoActivity;
import solvotor.pro.item.ItemEpg;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpgActivityContent implements Function2 {
    public final int mode;
    public final AppCompatActivity activity;
    public final ItemEpg epg;
    public final boolean isFavorite;
    public final boolean isLive;
    public final boolean isWatched;
    public final boolean isSelected;

    /**
     * The activity comes first and the mode last. The four booleans are kept in favourite, live,
     * watched, selected order and passed on in that same order, so reordering the parameters
     * silently swaps card states.
     */
    public EpgActivityContent(AppCompatActivity appCompatActivity, ItemEpg itemEpg, boolean isFavorite, boolean isLive, boolean isWatched, boolean isSelected, int i, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
        this.epg = itemEpg;
        this.isFavorite = isFavorite;
        this.isLive = isLive;
        this.isWatched = isWatched;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        AppCompatActivity appCompatActivity = this.activity;
        // Both branches return Unit, because the lambda's only effect is the drawing call. The
        // Integer argument is only type-checked in each branch.
        switch (mode) {
            case 0: {
                EPGOneActivity ePGOneActivity = (EPGOneActivity) appCompatActivity;
                Composer composer = (Composer) obj;
                ((Integer) i).getClass();
                int defaultIndex = EPGOneActivity.DEFAULT_INDEX;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ePGOneActivity.epgItemCard(this.epg, this.isFavorite, this.isLive, this.isWatched, this.isSelected, composer, changedFlags);
                return unit;
            }
            default: {
                EPGTwoActivity ePGTwoActivity = (EPGTwoActivity) appCompatActivity;
                Composer composer = (Composer) obj;
                ((Integer) i).getClass();
                CookieManager cookieManager = EPGTwoActivity.cookieManager;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ePGTwoActivity.epgItemCard(this.epg, this.isFavorite, this.isLive, this.isWatched, this.isSelected, composer, changedFlags);
                return unit;
            }
        }
    }
}
