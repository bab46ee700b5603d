/*
 * An adapter that forwards two callback interfaces to the player activity. Picking a child count
 * starts playback whatever number was chosen, and the reward-ad isPlaying callback unlocks the
 * activity by calling setLocked with both arguments false.
 */
package unnamed;

import solvotor.pro.activity.ExoPlayerActivity;
import solvotor.pro.activity.RewardAdCountDownTimer;
import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.legacy.RewardAdListener;

import java.net.CookieManager;

public final class ExoPlayerListener implements DialogUtil.ChildCountListener, RewardAdListener {
    public final ExoPlayerActivity activity;

    public ExoPlayerListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public void onChildCountSelected(int i) {
        CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
        this.activity.startPlayback();
    }

    @Override
    public void isPlaying() {
        int zero = RewardAdCountDownTimer.ZERO;
        CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
        this.activity.setLocked(false, false);
    }
}
