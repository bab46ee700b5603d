/*
 * Holds one saved single URL as an immutable, serializable record, with its id and the display
 * name anyName.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemSingleURL implements Serializable {
    private final String id;
    private final String anyName;
    private final String singleURL;

    /**
     * Values are stored as passed. Nothing checks that singleURL is a well-formed address or that
     * the id is non-empty.
     */
    public ItemSingleURL(String id, String anyName, String singleURL) {
        this.id = id;
        this.anyName = anyName;
        this.singleURL = singleURL;
    }

    public String getId() {
        return this.id;
    }

    public String getAnyName() {
        return this.anyName;
    }

    public String getSingleURL() {
        return this.singleURL;
    }
}
