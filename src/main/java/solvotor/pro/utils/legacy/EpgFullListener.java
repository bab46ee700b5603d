package solvotor.pro.utils.legacy;

import java.util.ArrayList;

import solvotor.pro.item.ItemEpgFull;

/**
 * Receives the archived programmes that LoadEpgFull parsed ("1" on success, "0" on failure).
 */
public interface EpgFullListener {
    void onEpgFullLoaded(String result, ArrayList<ItemEpgFull> items);
}
