/*
 * Runnable that passes a copy of a loaded game list to its owner, so work can be handed to another
 * thread or queue.
 */
package unnamed;

import solvotor.pro.activity.GamesTodayActivity$loadGamesDataForDate$2;

import java.util.ArrayList;

public final class ListCopyRunnable implements Runnable {


    public final int kind;
    public final GamesTodayActivity$loadGamesDataForDate$2 owner;
    public final ArrayList list;

    public ListCopyRunnable(GamesTodayActivity$loadGamesDataForDate$2 ref, ArrayList arrayList, int i) {
        this.kind = i;
        this.owner = ref;
        this.list = arrayList;
    }


    /**
     * Both kinds do the same thing. The shallow copy means that adding or removing items in the
     * original list after run has no effect on the list the owner received.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ArrayList gamesWithKey = new ArrayList(this.list);
                this.owner.onGamesLoaded(gamesWithKey);

                return;
            default:
                ArrayList gamesWithKey2 = new ArrayList(this.list);
                this.owner.onGamesLoaded(gamesWithKey2);

                return;
        }
    }


}
