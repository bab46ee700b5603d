/*
 * Holds one notification as an immutable, serializable record: id, title, message, description and
 * date, each a string fixed at construction.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemNotification implements Serializable {
    private final String id;
    private final String title;
    private final String msg;
    private final String description;
    /**
     * The date is kept as plain text. Sorting notifications by it needs either parsing or a format
     * whose text order matches time order.
     */
    private final String date;

    public ItemNotification(String id, String title, String msg, String description, String date) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.description = description;
        this.date = date;
    }

    public String getDate() {
        return this.date;
    }

    public String getId() { return this.id; }

    public String getTitle() { return this.title; }

    public String getMsg() { return this.msg; }

    public String getDescription() { return this.description; }
}
