/*
 * Starts one of four player slots in MultipleScreenActivity, picked by the PlayerNumber given to
 * the constructor, and does nothing once the activity is finishing. For a matched number it calls
 * initPlayer with the matching PlayerNumber constant, the activity's slot field for that number,
 * and a new PlayerStateCallback whose integer differs per slot.
 */
package solvotor.pro.activity;

import kotlin.NoWhenBranchMatchedException;

import unnamed.PlayerStateCallback;

public final class PlayerSwitchTask implements Runnable {
    public final MultipleScreenActivity activity;
    public final MultipleScreenActivity.PlayerNumber playerNumber;

    public PlayerSwitchTask(MultipleScreenActivity multipleScreenActivity, MultipleScreenActivity.PlayerNumber playerNumber) {
        this.activity = multipleScreenActivity;
        this.playerNumber = playerNumber;
    }

    // Sets up the player for the given slot unless the activity is finishing.
    @Override
    public final void run() {
        MultipleScreenActivity multipleScreenActivity = this.activity;
        if (multipleScreenActivity.isFinishing()) {
            return;
        }
        // Ordinal 0 leads to ONE with playerOneSlot and 7, 1 to TWO with playerTwoSlot and 8, 2 to
        // THREE with playerThreeSlot and 0, and 3 to FOUR with playerFourSlot and 1. Any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = this.playerNumber.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    multipleScreenActivity.initPlayer(MultipleScreenActivity.PlayerNumber.FOUR, multipleScreenActivity.playerFourSlot, new PlayerStateCallback(multipleScreenActivity, 1));
                    return;
                } else {
                    multipleScreenActivity.initPlayer(MultipleScreenActivity.PlayerNumber.THREE, multipleScreenActivity.playerThreeSlot, new PlayerStateCallback(multipleScreenActivity, 0));
                    return;
                }
            }
            multipleScreenActivity.initPlayer(MultipleScreenActivity.PlayerNumber.TWO, multipleScreenActivity.playerTwoSlot, new PlayerStateCallback(multipleScreenActivity, 8));
            return;
        }
        multipleScreenActivity.initPlayer(MultipleScreenActivity.PlayerNumber.ONE, multipleScreenActivity.playerOneSlot, new PlayerStateCallback(multipleScreenActivity, 7));
    }
}
