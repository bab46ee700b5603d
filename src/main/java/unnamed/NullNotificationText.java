/*
 * Supplies no notification subtext: returns null for any adapter and player.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

public abstract class NullNotificationText {
    public static CharSequence getSubText(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}
