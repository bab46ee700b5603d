package solvotor.pro.utils.legacy;

import java.util.ArrayList;

import solvotor.pro.item.ItemEpg;

/**
 * LEGADO — callback de EPG (LoadEpg).
 */
public interface EpgListener {

    /**
     * Disparado ao iniciar a requisição EPG.
     */
    void onStart();

    /**
     * Disparado ao finalizar a requisição EPG.
     *
     * @param result   "1" sucesso, "0" falha
     * @param epgData  dados do EPG
     */
    void onEpgLoaded(String result, ArrayList<ItemEpg> epgData);

}
