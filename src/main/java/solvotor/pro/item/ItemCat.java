/*
 * Holds one category entry with a fixed id, raw name and page tag, plus a count and a checked flag
 * that setters can change. getName strips the type prefix on every call, so the stored name keeps
 * its prefix.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemCat implements Serializable {

    private final String id;
    private final String name;
    private final String page;
    /**
     * Starts at zero unless the four-argument constructor supplies a count.
     */
    private int count = 0;
    private boolean isChecked;

    public ItemCat(String id, String name, String page) {
        this.id = id;
        this.name = name;
        this.page = page;
    }

    public int getCount() {
        return this.count;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the category name with a leading type prefix stripped.
     * E.g. "FILMES | NETFLIX" → "NETFLIX"
     */
    public String getName() {
        if (name == null) {
            return null;
        }
        // Strip leading type tags like "FILMES |", "CANAIS |", "SERIES |"
        return name.replaceAll("(?i)^\\s*(?:CANAIS|FILMES|SÉRIES|SERIES)\\s*\\|\\s*", "").trim();
    }

    public String getPage() {
        return this.page;
    }

    public Boolean isChecked() {
        return this.isChecked;
    }

    /**
     * Passing null throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setCheckbox(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ItemCat(String id, String name, String page, int count) {
        this.id = id;
        this.name = name;
        this.page = page;
        this.count = count;
    }
}
