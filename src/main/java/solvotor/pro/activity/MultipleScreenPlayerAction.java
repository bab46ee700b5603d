/*
 * An integer index fixed at construction selects one of three operations on one of four player
 * slots of MultipleScreenActivity. The three operations are the static openPlayer and closePlayer,
 * which take the activity as their first argument, and the instance method selectPlayer. Because
 * the index never changes, each instance always repeats the same call. No state is kept between
 * invocations, and every branch returns Unit.INSTANCE.
 */
package solvotor.pro.activity;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of the per-player actions of {@link MultipleScreenActivity};
 * the branch index given at construction picks the action and the player.
 */
public final class MultipleScreenPlayerAction implements Function0 {

    /**
     * Valid indexes are 0 to 28. Any other value, negatives included, reaches the default branch
     * and closes player ONE.
     */
    public final int branch;
    public final MultipleScreenActivity activity;

    public MultipleScreenPlayerAction(MultipleScreenActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        MultipleScreenActivity activity = this.activity;
        // For indexes 0 to 19 the operation follows branch % 3: a remainder of 2 opens, 0 selects
        // and 1 closes. For example, 9 % 3 = 0 selects TWO, and 10 % 3 = 1 closes TWO. From 20 on
        // the rule breaks: 20 closes ONE, and 21 and 22 both open. Check each case when adding or
        // moving one.
        switch (branch) {
            // Indexes 0 and 1 act on THREE: select, then close.
            case 0:
                MultipleScreenActivity.PlayerNumber playerNumber = MultipleScreenActivity.PlayerNumber.THREE;
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber);
                return unit;
            case 1:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            // Indexes 2 to 4 act on FOUR: open, select, close.
            case 2:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.FOUR);
                return unit;
            case 3:
                MultipleScreenActivity.PlayerNumber playerNumber2 = MultipleScreenActivity.PlayerNumber.FOUR;
                CookieManager cookieManager2 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber2);
                return unit;
            case 4:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.FOUR);
                return unit;
            // Indexes 5 to 7 act on ONE, and 8 to 10 act on TWO, each as open, select, close.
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
            case 8:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.TWO);
                return unit;
            case 9:
                MultipleScreenActivity.PlayerNumber playerNumber4 = MultipleScreenActivity.PlayerNumber.TWO;
                CookieManager cookieManager4 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber4);
                return unit;
            case 10:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.TWO);
                return unit;
            // Indexes 11 to 19 repeat the open, select, close triple for THREE, ONE and TWO, so 11
            // to 13 give the same calls as 0 and 1 plus an extra open.
            case 11:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            case 12:
                MultipleScreenActivity.PlayerNumber playerNumber5 = MultipleScreenActivity.PlayerNumber.THREE;
                CookieManager cookieManager5 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber5);
                return unit;
            case 13:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            case 14:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            case 15:
                MultipleScreenActivity.PlayerNumber playerNumber6 = MultipleScreenActivity.PlayerNumber.ONE;
                CookieManager cookieManager6 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber6);
                return unit;
            case 16:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            case 17:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.TWO);
                return unit;
            case 18:
                MultipleScreenActivity.PlayerNumber playerNumber7 = MultipleScreenActivity.PlayerNumber.TWO;
                CookieManager cookieManager7 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber7);
                return unit;
            case 19:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.TWO);
                return unit;
            // Index 20 closes ONE and 21 opens ONE, reversing the usual open-before-close order
            // within a pair.
            case 20:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            case 21:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
            // Indexes 22 to 24 act on THREE and 25 to 27 on FOUR, each as open, select, close.
            case 22:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            case 23:
                MultipleScreenActivity.PlayerNumber playerNumber8 = MultipleScreenActivity.PlayerNumber.THREE;
                CookieManager cookieManager8 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber8);
                return unit;
            case 24:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.THREE);
                return unit;
            case 25:
                MultipleScreenActivity.openPlayer(activity, MultipleScreenActivity.PlayerNumber.FOUR);
                return unit;
            case 26:
                MultipleScreenActivity.PlayerNumber playerNumber9 = MultipleScreenActivity.PlayerNumber.FOUR;
                CookieManager cookieManager9 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber9);
                return unit;
            case 27:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.FOUR);
                return unit;
            // Index 28 selects ONE. Several indexes map to the same call: 1, 13 and 24 all close
            // THREE.
            case 28:
                MultipleScreenActivity.PlayerNumber playerNumber10 = MultipleScreenActivity.PlayerNumber.ONE;
                CookieManager cookieManager10 = MultipleScreenActivity.cookieManager;
                activity.selectPlayer(playerNumber10);
                return unit;
            // Reached by every index outside 0 to 28. It makes the same call as 7, 16 and 20:
            // closePlayer with ONE.
            default:
                MultipleScreenActivity.closePlayer(activity, MultipleScreenActivity.PlayerNumber.ONE);
                return unit;
        }
    }
}
