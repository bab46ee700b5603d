/*
 * Describes one movie stream by id, name and container extension, all fixed at construction, plus
 * a download flag that can change.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemMoviesData implements Serializable {
    private final String containerExtension;
    /**
     * Starts as false, and because it is package-private, classes in this package can change it
     * without the setter.
     */
    Boolean isDownload = false;

    private final String name;
    private final String streamID;

    public ItemMoviesData(String streamID, String name, String containerExtension) {
        this.streamID = streamID;
        this.name = name;
        this.containerExtension = containerExtension;
    }

    public String getContainerExtension() {
        return this.containerExtension;
    }

    public String getName() {
        return this.name;
    }

    public String getStreamID() {
        return this.streamID;
    }

    public Boolean isDownload() {
        return this.isDownload;
    }

    public void setDownload(Boolean isDownload) {
        this.isDownload = isDownload;
    }
}
