/*
 * Pairs a fixed id and type with two replaceable lists, one of ItemChannel and one of ItemEpg
 * entries.
 */
package solvotor.pro.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemPost implements Serializable {
    private final String id;
    private final String type;
    /**
     * Both lists start empty, so the getters return a non-null list until a setter replaces it.
     */
    private List<ItemChannel> arrayListLive = new ArrayList<>();
    private List<ItemEpg> arrayListEpg = new ArrayList<>();

    public ItemPost(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this object.
     */
    public List<ItemEpg> getArrayListEpg() {
        return this.arrayListEpg;
    }

    public List<ItemChannel> getArrayListLive() {
        return this.arrayListLive;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Keeps the given reference, so a null argument makes the getter return null.
     */
    public void setArrayListEpg(List<ItemEpg> arrayListEpg) {
        this.arrayListEpg = arrayListEpg;
    }

    public void setArrayListLive(List<ItemChannel> arrayListLive) {
        this.arrayListLive = arrayListLive;
    }
}
