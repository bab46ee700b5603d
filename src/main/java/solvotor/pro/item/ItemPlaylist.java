/*
 * Immutable playlist entry holding a name, logo, group and URL.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemPlaylist implements Serializable {
    private final String group;
    private final String logo;
    private final String playlistName;
    private final String url;

    /**
     * Parameters arrive as name, logo, group, url, and getName returns the playlistName field.
     */
    public ItemPlaylist(String playlistName, String logo, String group, String url) {
        this.playlistName = playlistName;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }

    public String getGroup() {
        return this.group;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.playlistName;
    }

    public String getUrl() {
        return this.url;
    }
}
