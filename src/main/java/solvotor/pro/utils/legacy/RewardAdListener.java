/*
 * Declares a single callback, isPlaying, with no arguments or result.
 */
package solvotor.pro.utils.legacy;

public interface RewardAdListener {
    void isPlaying();
}
