/*
 * Saves one float subtitle-style value by passing it to SaveSubtitleStyle, along with the
 * preferences, a callback and four Compose states. The mode set at construction decides which of
 * the two float argument slots gets the value. The other float slot and both int slots get zero.
 */
package solvotor.pro.activity.ui.screens;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FloatPreferenceAction implements Function0 {
    /**
     * Stored unchanged and passed in exactly one of the two float positions.
     */
    public final float floatValue;
    public final SharedPreferences preferences;
    public final Function0 onClick;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final int mode;

    public FloatPreferenceAction(float f, SharedPreferences sharedPreferences, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int mode) {
        this.mode = mode;
        this.floatValue = f;
        this.preferences = sharedPreferences;
        this.onClick = function0;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
    }

    @Override
    public final Object invoke() {
        // Mode 0 fills the first float slot, and any other mode, such as 1 or -1, fills the
        // second; each call ends with its own constant.
        switch (mode) {
            case 0:
                SubtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3.SaveSubtitleStyle(preferences, onClick, state1, state2, state3, state4, floatValue, 0.0f, 0, 0, 896);
                break;
            default:
                SubtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3.SaveSubtitleStyle(preferences, onClick, state1, state2, state3, state4, 0.0f, floatValue, 0, 0, 832);
                break;
        }
        return Unit.INSTANCE;
    }
}
