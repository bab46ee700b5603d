/*
 * Holds one download as a serializable record. Its name, stream id, icon and container extension
 * are fixed, while videoURL and tempName can change after construction.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemVideoDownload implements Serializable {
    private final String name;
    private final String streamID;
    private final String streamIcon;
    /**
     * Not final. setVideoURL replaces it, so what getVideoURL returns depends on whether the
     * setter has already run.
     */
    private String videoURL;
    private final String containerExtension;
    /**
     * Starts as an empty string, not null, so reading it before setTempName is called yields empty
     * text.
     */
    private String tempName = "";

    public ItemVideoDownload(String name, String streamID, String streamIcon, String videoURL, String containerExtension) {
        this.name = name;
        this.streamID = streamID;
        this.streamIcon = streamIcon;
        this.videoURL = videoURL;
        this.containerExtension = containerExtension;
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

    public String getVideoURL() {
        return this.videoURL;
    }

    public String getContainerExtension() {
        return this.containerExtension;
    }

    /**
     * No check is made, so null or empty values are stored as given.
     */
    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getTempName() {
        return this.tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }
}
