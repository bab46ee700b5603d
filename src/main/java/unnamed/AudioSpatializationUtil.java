/*
 * Sets the spatialization behavior of an AudioAttributes builder, either to a caller-chosen value
 * or to 0; setSpatializationBehavior exists only from API 32.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioSpatializationUtil {
    public static void applySpatialization(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }

    public static void disableSpatialization(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }
}
