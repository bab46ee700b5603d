/*
 * Sets the allowed capture policy on an audio attributes builder to the fixed value 1.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioCaptureConfig {
    public static void configureCapturePolicy(final AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }
}
