/*
 * A static method that accepts a text output and a cue list and does nothing with either.
 */
package unnamed;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public abstract class NoOpCueOutput {
    public static void ignoreCues(TextOutput output, List cues) {
    }
}
