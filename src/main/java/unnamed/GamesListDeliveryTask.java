/*
 * Hands a list of games to a loadGamesDataForDate callback as a Runnable, so the delivery can run
 * on whichever thread executes it. run copies the captured list into a new ArrayList and passes
 * the copy to onGamesLoaded. Both variant branches do exactly the same.
 */
package unnamed;

import solvotor.pro.activity.GamesTodayActivity$loadGamesDataForDate$1;

import java.util.ArrayList;

public final class GamesListDeliveryTask implements Runnable {
    public final int variant;
    public final GamesTodayActivity$loadGamesDataForDate$1 callback;
    public final ArrayList games;

    public GamesListDeliveryTask(GamesTodayActivity$loadGamesDataForDate$1 callback, ArrayList games, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.games = games;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // Because the callback receives a new ArrayList, later adds or removals on either
                // list do not affect the other, while the elements themselves stay shared. An
                // empty captured list yields an empty copy.
                ArrayList copy = new ArrayList();
                copy.addAll(this.games);
                this.callback.onGamesLoaded(copy);
                return;
            }
            default: {
                ArrayList copy = new ArrayList();
                copy.addAll(this.games);
                this.callback.onGamesLoaded(copy);
                return;
            }
        }
    }
}
