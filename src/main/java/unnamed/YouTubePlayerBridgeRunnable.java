/*
 * Wraps one of three static YouTubePlayerBridge calls in a Runnable so it can run later. The
 * stored bridge goes to h for kind 0, to b for kind 1 and to k for any other value.
 */
package unnamed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

public final class YouTubePlayerBridgeRunnable implements Runnable {

    public final int kind;
    public final YouTubePlayerBridge bridge;

    public YouTubePlayerBridgeRunnable(YouTubePlayerBridge youTubePlayerBridge, int i) {
        this.kind = i;
        this.bridge = youTubePlayerBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                YouTubePlayerBridge.h(this.bridge);
                break;
            case 1:
                YouTubePlayerBridge.b(this.bridge);
                break;
            default:
                YouTubePlayerBridge.k(this.bridge);
                break;
        }
    }
}
