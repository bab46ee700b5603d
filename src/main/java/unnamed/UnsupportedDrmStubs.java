/*
 * DRM stubs: querying key status and closing a session both throw UnsupportedOperationException,
 * while setting a player id for a session does nothing.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.List;

public abstract class UnsupportedDrmStubs {

    public static List queryKeyStatus(ExoMediaDrm exoMediaDrm) {
        throw new UnsupportedOperationException();
    }

    public static void closeSession(ExoMediaDrm exoMediaDrm, byte[] bArr) {
        throw new UnsupportedOperationException();
    }

    public static void setPlayerIdForSession(ExoMediaDrm exoMediaDrm, byte[] bArr, PlayerId playerId) {
        // no-op
    }
}
