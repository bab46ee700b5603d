/*
 * Serves two callbacks that share target and state. As an accessibility command it asks a
 * SideSheetBehavior to move to state. As a track-selection dialog callback it passes a Player,
 * state and the dialog result to TrackSelectionDialogBuilder.a. target must match the path used,
 * or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.Player;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Map;

public final class SideSheetCommand implements AccessibilityViewCommand, TrackSelectionDialogBuilder.DialogCallback {
    public final Object target;
    public final int state;

    public SideSheetCommand(Object obj, int state) {
        this.target = obj;
        this.state = state;
    }

    @Override
    public boolean f(View view) {
        ((SideSheetBehavior) this.target).f(this.state);
        // Returning true reports the accessibility action as handled.
        return true;
    }

    @Override
    public void onTracksSelected(boolean isDisabled, Map map) {
        TrackSelectionDialogBuilder.a((Player) this.target, this.state, isDisabled, map);
    }
}
