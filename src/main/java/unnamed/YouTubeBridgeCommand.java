/*
 * A Runnable that passes a stored player bridge and a seconds value to one of the bridge's static
 * methods. kind 0 calls a, 1 calls g, and any other value calls f.
 */
package unnamed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

public final class YouTubeBridgeCommand implements Runnable {
    public final YouTubePlayerBridge bridge;
    /**
     * Passed unchanged as a float to whichever method kind selects.
     */
    public final float seconds;
    public final int kind;

    public YouTubeBridgeCommand(YouTubePlayerBridge youTubePlayerBridge, float seconds, int kind) {
        this.kind = kind;
        this.bridge = youTubePlayerBridge;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                YouTubePlayerBridge.a(this.bridge, this.seconds);
                return;
            case 1:
                YouTubePlayerBridge.g(this.bridge, this.seconds);
                return;
            default:
                YouTubePlayerBridge.f(this.bridge, this.seconds);
                return;
        }
    }
}
