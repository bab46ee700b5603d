/*
 * Holds one cast member's name and profile value as an immutable, serializable record, with every
 * field set once by the constructor.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemCast implements Serializable {
    private final String id;
    private final String name;
    private final String profile;

    public ItemCast(String id, String name, String profile) {
        this.id = id;
        this.name = name;
        this.profile = profile;
    }

    public String getName() {
        return this.name;
    }

    public String getProfile() {
        return this.profile;
    }
}
