/*
 * Mutable holder of string fields for one item of any kind: category, name, rating, series and
 * stream ids, icon and a type string. It has only the default constructor, so every field is null
 * until its setter runs. Callers must check for null on any field they have not set.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemUnified implements Serializable {
    private String categoryID;
    private String name;
    private String rating;
    private String seriesID;
    private String streamID;
    private String streamIcon;
    /**
     * Stored as free text, and nothing here limits it to a fixed set of values.
     */
    private String type;

    public String getCategoryID() {
        return categoryID;
    }

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public String getStreamID() {
        return streamID;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getType() {
        return type;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setType(String type) {
        this.type = type;
    }
}
