/*
 * An integer index fixed at construction selects one call on player ONE or THREE of
 * MultipleScreenActivity: the static openPlayer or closePlayer with the activity passed in, or the
 * instance method selectPlayer. Players TWO and FOUR are never touched here. Every branch returns
 * Unit.INSTANCE.
 */
package solvotor.pro.activity;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of the per-player actions of {@link MultipleScreenActivity};
 * the branch index given at construction picks the action and the player.
 */
public final class MultipleScreenPlayerSwitch implements Function0 {

    /**
     * Only 0 to 7 have their own case. Every other value, negatives included, opens THREE, which
     * is the same call as index 1.
     */
    public final int branch;
    public final MultipleScreenActivity activity;

    public MultipleScreenPlayerSwitch(MultipleScreenActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        MultipleScreenActivity activity = this.activity;
        switch (branch) {
            // Indexes 0 and 1 open ONE and THREE; 2 and 3 select them; 4 closes THREE.
            case 0:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            case 1:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            case 2:
                MultipleScreenActivity.PlayerNumber playerNumber = MultipleScreenActivity.PlayerNumber.ONE;
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber);
                return unit;
            case 3:
                MultipleScreenActivity.PlayerNumber playerNumber2 = MultipleScreenActivity.PlayerNumber.THREE;
                CookieManager cookieManager2 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber2);
                return unit;
            case 4:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            // Indexes 5 to 7 run open, select, close on ONE, so 5 repeats 0 and 6 repeats 2.
            case 5:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            case 6:
                MultipleScreenActivity.PlayerNumber playerNumber3 = MultipleScreenActivity.PlayerNumber.ONE;
                CookieManager cookieManager3 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber3);
                return unit;
            case 7:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            // Example: index 8 or -1 both end here and call openPlayer with THREE.
            default:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
        }
    }
}
