/*
 * Fans one checked-state change out to the two listeners a chip holds.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Chip chip = this.chip;
        // The G listener hears first and is given the chip as its source. The F listener hears
        // second and gets the original button. A null listener is skipped, so either one may be
        // unset.
        MaterialCheckable.OnCheckedChangeListener onCheckedChangeListener = chip.G;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(chip, z);
        }
        CompoundButton.OnCheckedChangeListener compoundListener = chip.F;
        if (compoundListener != null) {
            compoundListener.onCheckedChanged(compoundButton, z);
        }
    }

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }
}
