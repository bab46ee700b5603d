/*
 * Pairs a target object with an int so they can be delivered later as a Runnable. Mode picks the
 * delivery: mode 0 calls an IntConsumer's accept, mode 1 calls a font callback's b, and any other
 * mode applies the int to a side sheet behavior's view.
 */
package unnamed;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.function.IntConsumer;

public final class DeferredCallback implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;

    public DeferredCallback(Object target, int value, int index) {
        this.mode = index;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((IntConsumer) this.target).accept(this.value);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).b(this.value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // M is read when run executes, not when the callback is built. If it yields null
                // at that moment, run returns without doing anything.
                View view = (View) sideSheetBehavior.M.get();
                if (view != null) {
                    sideSheetBehavior.A(view, this.value, false);
                    return;
                }
                return;
        }
    }
}
