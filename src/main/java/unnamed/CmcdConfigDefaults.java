/*
 * Static fallbacks for a CMCD request configuration that ignore their arguments: every key is
 * allowed, and no custom headers are added.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import com.google.common.collect.ImmutableListMultimap;

public abstract class CmcdConfigDefaults {
    public static boolean isKeyAllowed(CmcdConfiguration.RequestConfig config, java.lang.String key) {
        return true;
    }

    public static int getUnsetValue(CmcdConfiguration.RequestConfig config, int value) {
        // Always Integer.MIN_VALUE + 1, whatever value is passed.
        return -2147483647;
    }

    public static ImmutableListMultimap getEmptyHeaders(CmcdConfiguration.RequestConfig config) {
        return ImmutableListMultimap.of();
    }
}
