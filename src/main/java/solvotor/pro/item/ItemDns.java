/*
 * Immutable pair of a display title and a base URL. The constructor takes the title first and the
 * base second.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemDns implements Serializable {
    private final String baseURL;

    private final String title;

    public ItemDns(String title, String base) {
        this.title = title;
        this.baseURL = base;
    }

    public String getBase() {
        return this.baseURL;
    }

    public String getTitle() {
        return this.title;
    }
}
