package solvotor.pro.utils.legacy;

import java.util.ArrayList;

import solvotor.pro.item.ItemEpgFull;

/**
 * Receives the archived programmes that LoadEpgFull read.
 */
public interface EpgFullListener {
    void onEpgFullLoaded(String success, ArrayList<ItemEpgFull> epgItems);
}
