/*
 * Holds an EPG listing like ItemEpg, plus an id and an integer archive flag, as an immutable,
 * serializable record with every value fixed at construction.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemEpgFull implements Serializable {
    private final String id;
    private final String start;
    private final String end;
    private final String title;
    private final String startTimestamp;
    private final String stopTimestamp;
    /**
     * Kept as the int it was given. Nothing here maps it to a boolean, so the meaning of each
     * value rests with whoever reads it.
     */
    private final int hasArchive;

    /**
     * The order is id, start, end, title, start timestamp, stop timestamp, archive flag. The
     * strings are stored without parsing.
     */
    public ItemEpgFull(String id, String start, String end, String title, String startTimestamp, String stopTimestamp, int hasArchive) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.hasArchive = hasArchive;
    }

    public String getId() { return id; }
    public String getStart() { return start; }
    public String getEnd() { return end; }
    public String getTitle() { return title; }
    public String getStartTimestamp() { return startTimestamp; }
    public String getStopTimestamp() { return stopTimestamp; }
    public int getHasArchive() { return hasArchive; }
}
