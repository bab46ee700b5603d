/*
 * Saves one integer subtitle-style value through SaveSubtitleStyle, together with the preferences,
 * a callback and four Compose states. Both float arguments are zero. The mode set at construction
 * picks which of the two int slots carries the value, and the other stays zero.
 */
package solvotor.pro.activity.ui.screens;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntPreferenceAction implements Function0 {
    public final int intValue;
    public final SharedPreferences preferences;
    public final Function0 onClick;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final int mode;

    public IntPreferenceAction(int i, SharedPreferences preferences, Function0 function0, MutableState mutableState1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int m) {
        this.mode = m;
        this.intValue = i;
        this.preferences = preferences;
        this.onClick = function0;
        this.state1 = mutableState1;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
    }

    @Override
    public final Object invoke() {
        // With mode 0, an intValue of 3 goes to the first int slot; with mode 1, or any other
        // non-zero mode, 3 goes to the second, and each call passes its own constant.
        switch (mode) {
            case 0:
                SubtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3.SaveSubtitleStyle(preferences, onClick, state1, state2, state3, state4, 0.0f, 0.0f, intValue, 0, 704);
                break;
            default:
                SubtitlesPanelOverlayKt$SubtitlesPanelOverlay$4$3.SaveSubtitleStyle(preferences, onClick, state1, state2, state3, state4, 0.0f, 0.0f, 0, intValue, 448);
                break;
        }
        return Unit.INSTANCE;
    }
}
