/*
 * Holds one menu choice as an immutable, serializable record: a title, an int logo resource id and
 * an isMore flag.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemSelect implements Serializable {
    private final String title;
    /**
     * A raw Android resource id, which has to be resolved through a Context's resources before it
     * can be drawn.
     */
    private final int logoResId;
    private final boolean isMore;

    public ItemSelect(String title, int logoResId, boolean isMore) {
        this.title = title;
        this.logoResId = logoResId;
        this.isMore = isMore;
    }

    public String getTitle() {
        return this.title;
    }

    public int getLogoResId() {
        return this.logoResId;
    }

    public boolean isMore() {
        return this.isMore;
    }
}
