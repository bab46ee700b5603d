/*
 * Holds one live channel as an immutable, serializable record: its display name, stream id, icon
 * and category name, fixed by the constructor and returned unchanged by the getters.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemChannel implements Serializable {
    private final String name;
    private final String streamID;
    private final String streamIcon;
    private final String catName;

    /**
     * Arguments are stored as given, null included. Nothing is trimmed, checked or derived.
     */
    public ItemChannel(String name, String streamID, String streamIcon, String catName) {
        this.name = name;
        this.streamID = streamID;
        this.streamIcon = streamIcon;
        this.catName = catName;
    }

    public String getName() {
        return this.name;
    }

    public String getStreamID() {
        return this.streamID;
    }

    public String getStreamIcon() {
        return this.streamIcon;
    }

    public String getCatName() {
        return this.catName;
    }
}
