package unnamed;

import android.content.DialogInterface;



/**
 * Single-choice click of the language picker: target is an int[] that records the clicked index.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            default:
                int[] iArr = (int[]) obj;
                // Stores the index in slot 0 so the owner of the array can read it after the
                // click. The array must have at least one element.
                iArr[0] = which;
                return;
        }
    }
}
