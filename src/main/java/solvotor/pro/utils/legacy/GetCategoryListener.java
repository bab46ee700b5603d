package solvotor.pro.utils.legacy;

import java.util.ArrayList;

import solvotor.pro.item.ItemCat;

/**
 * LEGADO — callback de carregamento de categorias (GetCategory).
 */
public interface GetCategoryListener {

    /**
     * Disparado ao iniciar a requisição de categorias.
     */
    void onStart();

    /**
     * Disparado ao finalizar a requisição de categorias.
     *
     * @param instance    Resultado da operação ("1" = sucesso, "0" = falha)
     * @param categories  Lista de categorias carregadas
     */
    void onCategoriesLoaded(String instance, ArrayList<ItemCat> categories);

}
