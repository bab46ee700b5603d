/*
 * Immutable pairing of a numeric id with a button label, both set once in the constructor.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemRadioButton implements Serializable {
    private final String btnName;
    private final int id;

    public ItemRadioButton(int id, String name) {
        this.id = id;
        this.btnName = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.btnName;
    }
}
