/*
 * A static method with an empty body: a call ignores both the policy and the duration and changes
 * nothing.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public abstract class LoadPolicyUtils {
    public static void setFallbackTimeout(LoadErrorHandlingPolicy policy, long duration) {
    }
}
