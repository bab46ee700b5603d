/*
 * Wraps a single fixed poster string, read back through getPoster.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemPoster implements Serializable {
    private final String posterData;

    public ItemPoster(String posterData) {
        this.posterData = posterData;
    }

    public String getPoster() {
        return this.posterData;
    }
}
