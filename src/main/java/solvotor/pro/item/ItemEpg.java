/*
 * Holds one EPG listing as an immutable, serializable record: start and end text, the title, and
 * the start and stop timestamps, all strings exactly as passed in.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemEpg implements Serializable {
    private final String start;
    private final String end;
    private final String title;
    private final String startTimestamp;
    private final String stopTimestamp;

    /**
     * The argument order is start, end, title, then the two timestamps. The timestamps stay
     * strings, so any ordering or time arithmetic must parse them first, and nothing here checks
     * that start precedes end.
     */
    public ItemEpg(String start, String end, String title, String startTimestamp, String stopTimestamp) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
    }

    public String getStart() {
        return this.start;
    }

    public String getEnd() {
        return this.end;
    }

    public String getTitle() {
        return this.title;
    }

    public String getStartTimestamp() {
        return this.startTimestamp;
    }

    public String getStopTimestamp() {
        return this.stopTimestamp;
    }
}
