/*
 * Pairs the activity whose window brightness is changed with the current brightness step, where -1
 * means no step has been chosen yet.
 */
package solvotor.pro.utils.player;

import android.app.Activity;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

@OptIn(markerClass = UnstableApi.class)
public class BrightnessVolumeControl {

    public final Activity activity;
    public int brightnessLevel = -1;

    public BrightnessVolumeControl(Activity activity) {
        this.activity = activity;
    }

}
