/*
 * Re-runs one of thirteen activity row or chip composables, as a two-argument function that takes
 * a Composer and a boxed Integer, using values captured at construction. The constructor stores an
 * activity, one item, a boolean and a callback, and mode decides how invoke casts them and which
 * activity method it calls. Every branch casts the activity and item to the types its method
 * expects, passes flag unchanged, and builds a changed mask with
 * RecomposeScopeImplKt.updateChangedFlags from a constant chosen per branch. The Integer argument
 * is only cast and null-checked, and invoke returns Unit.INSTANCE once the call finishes.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.CatchUpEpgActivity;
import solvotor.pro.activity.DetailsSeriesActivity;
import solvotor.pro.activity.EPGOneActivity;
import solvotor.pro.activity.EPGTwoActivity;
import solvotor.pro.activity.GamesTodayActivity;
import solvotor.pro.activity.SettingAutomationActivity;
import solvotor.pro.activity.SettingFormatActivity;
import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.activity.SettingTimeFormatActivity;
import solvotor.pro.activity.SettingUIActivity;
import solvotor.pro.item.ItemChannel;
import solvotor.pro.item.ItemEpgFull;
import solvotor.pro.item.ItemSeasons;
import solvotor.pro.utils.ESPNStatsService;

import java.net.CookieManager;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityComposeLambda implements Function2 {
    /**
     * Cast in invoke to the activity class that mode names; if mode and activity don't match,
     * invoke throws ClassCastException before any composable runs.
     */
    public final AppCompatActivity activity;
    /**
     * Row data whose type depends on mode: ItemSeasons for 0 and 2, ItemEpgFull for 1, ItemChannel
     * for 3, 4 and 6, an ESPNStatsService.ESPNGame for 5, and a String label for 7 and every value
     * after it.
     */
    public final Object item;
    /**
     * Passed unchanged as the second argument of whichever composable runs; no branch reads or
     * alters it otherwise.
     */
    public final boolean flag;
    /**
     * Cast to Function0 in modes 0 to 11 and to Function1 only in the default branch, so the
     * callback's arity has to suit the mode it is paired with.
     */
    public final Function callback;
    /**
     * Selects the branch in invoke: 0 to 11 each name one composable, and any other value,
     * negatives included, falls to uiToggleRow on SettingUIActivity.
     */
    public final int mode;

    /**
     * The constructor does no checks, so an item or callback of the wrong type for mode only fails
     * later, at the cast inside invoke.
     */
    public ActivityComposeLambda(AppCompatActivity activity,
                                 Object item,
                                 boolean flag,
                                 Function callback,
                                 int unused1,
                                 int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Example: mode 3 with an EPGOneActivity and an ItemChannel calls
        // channelItemCard(itemChannel, flag, callback, composer, updateChangedFlags(1)). The same
        // activity with mode 4 fails its cast to EPGTwoActivity instead.
        switch (mode) {
            case 0: {
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) activity;
                ItemSeasons epgRes = (ItemSeasons) item;
                Function0 onClick = (Function0) callback;
                ((Integer) o2).getClass();
                int i = CatchUpEpgActivity.DEFAULT_INDEX;
                // Modes 0 to 4, 6, 7, 9 and 11 pass the constant 1 here, while modes 5, 8, 10 and
                // the default use other constants, so keep each constant with its own branch when
                // editing.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // The Composer is invoke's first argument cast directly; any other object there
                // throws ClassCastException.
                catchUpEpgActivity.seasonChip(epgRes, flag, onClick, (Composer) o, changed);
                break;
            }
            case 1: {
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) activity;
                ItemEpgFull epgRes = (ItemEpgFull) item;
                Function0 onClick = (Function0) callback;
                ((Integer) o2).getClass();
                int i = CatchUpEpgActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                catchUpEpgActivity.epgItemRow(epgRes, flag, onClick, (Composer) o, changed);
                break;
            }
            // Same call shape as mode 0, but sent to DetailsSeriesActivity's own seasonChip rather
            // than CatchUpEpgActivity's.
            case 2: {
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) activity;
                ItemSeasons s = (ItemSeasons) item;
                Function0 onClick = (Function0) callback;
                ((Integer) o2).getClass();
                int i = DetailsSeriesActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                detailsSeriesActivity.seasonChip(s, flag, onClick, (Composer) o, changed);
                break;
            }
            case 3: {
                EPGOneActivity epgOneActivity = (EPGOneActivity) activity;
                ItemChannel itemChannel = (ItemChannel) item;
                Function0 onItemClick = (Function0) callback;
                ((Integer) o2).getClass();
                int i = EPGOneActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                epgOneActivity.channelItemCard(itemChannel, flag, onItemClick, (Composer) o, changed);
                break;
            }
            // Modes 3, 4 and 6 all call a method named channelItemCard, each on a different
            // activity class, so the activity cast is what tells them apart.
            case 4: {
                EPGTwoActivity epgTwoActivity = (EPGTwoActivity) activity;
                ItemChannel itemChannel = (ItemChannel) item;
                Function0 onItemClick = (Function0) callback;
                ((Integer) o2).getClass();
                CookieManager cookieManager = EPGTwoActivity.cookieManager;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                epgTwoActivity.channelItemCard(itemChannel, flag, onItemClick, (Composer) o, changed);
                break;
            }
            // The only branch whose item is an ESPNStatsService.ESPNGame; it also builds its mask
            // from 49 rather than 1.
            case 5: {
                GamesTodayActivity gamesTodayActivity = (GamesTodayActivity) activity;
                ESPNStatsService.ESPNGame game = (ESPNStatsService.ESPNGame) item;
                Function0 onClickRow = (Function0) callback;
                ((Integer) o2).getClass();
                int i = GamesTodayActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                gamesTodayActivity.gameRow(game, flag, onClickRow, (Composer) o, changed);
                break;
            }
            case 6: {
                GamesTodayActivity gamesTodayActivity = (GamesTodayActivity) activity;
                ItemChannel channel = (ItemChannel) item;
                Function0 onClickRow = (Function0) callback;
                ((Integer) o2).getClass();
                int i = GamesTodayActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                gamesTodayActivity.channelItemCard(channel, flag, onClickRow, (Composer) o, changed);
                break;
            }
            case 7: { // SettingAutomationActivity.SelectableHourRow (Composable)
                SettingAutomationActivity settingAutomationActivity = (SettingAutomationActivity) activity;
                String hourLabel = (String) item;
                Function0 onClick = (Function0) callback;
                ((Integer) o2).getClass();
                int i = SettingAutomationActivity.DEFAULT_INT;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                settingAutomationActivity.SelectableHourRow(hourLabel, flag, onClick, (Composer) o, changed);
                break;
            }
            // Modes 8 and 10 both build their masks from the constant 391 for their selectable
            // rows.
            case 8: {
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity) activity;
                String formatName = (String) item;
                Function0 onSelect = (Function0) callback;
                ((Integer) o2).getClass();
                int i = SettingFormatActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(391);
                settingFormatActivity.selectableFormatRow(formatName, flag, onSelect, (Composer) o, changed);
                break;
            }
            case 9: {
                SettingGeneralActivity generalActivity = (SettingGeneralActivity) activity;
                String rowTitle = (String) item;
                Function0 onClick = (Function0) callback;
                ((Integer) o2).getClass();
                int i = SettingGeneralActivity.LANDSCAPE_ORIENTATION;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                generalActivity.SelectableLimitRow(rowTitle, flag, onClick, (Composer) o, changed);
                break;
            }
            case 10: {
                SettingTimeFormatActivity timeFormatActivity = (SettingTimeFormatActivity) activity;
                String timeFormatItem = (String) item;
                Function0 onSelected = (Function0) callback;
                ((Integer) o2).getClass();
                int option = SettingTimeFormatActivity.DEFAULT_VALUE;
                int changed = RecomposeScopeImplKt.updateChangedFlags(391);
                timeFormatActivity.selectableTimeFormatRow(timeFormatItem, flag, onSelected, (Composer) o, changed);
                break;
            }
            case 11: {
                SettingUIActivity settingUIActivity = (SettingUIActivity) activity;
                String blurRowTitle = (String) item;
                Function0 onBlurSelected = (Function0) callback;
                ((Integer) o2).getClass();
                int i = SettingUIActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                settingUIActivity.selectableBlurRow(blurRowTitle, flag, onBlurSelected, (Composer) o, changed);
                break;
            }
            // Catches every mode outside 0 to 11. It is the one branch whose callback is cast to
            // Function1 and whose mask comes from 385.
            default: {
                SettingUIActivity settingUIActivity = (SettingUIActivity) activity;
                String rowTitle = (String) item;
                Function1 onToggle = (Function1) callback;
                ((Integer) o2).getClass();
                int i = SettingUIActivity.DEFAULT_INDEX;
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                settingUIActivity.uiToggleRow(rowTitle, flag, onToggle, (Composer) o, changed);
                break;
            }
        }
        // Every branch breaks to here, so the caller gets Unit.INSTANCE unless a cast or the
        // called composable throws.
        return Unit.INSTANCE;
    }

}
