/*
 * A Runnable that copies eight integers, captured at construction, into eight state holders of a
 * game details overlay and then marks the overlay ready. Because the values are fixed when the
 * object is built, running it later publishes those values and not newer ones. Running it twice
 * writes the same values again.
 */
package unnamed;

import solvotor.pro.activity.GamesTodayActivity$GameDetailsDialogOverlay$1$1$1$1;

public final class GameDetailsStateUpdater implements Runnable {
    /**
     * Must be non-null, or run throws NullPointerException at the first setValue before any state
     * changes.
     */
    public final GamesTodayActivity$GameDetailsDialogOverlay$1$1$1$1 overlay;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final int fifthValue;
    public final int sixthValue;
    public final int seventhValue;
    public final int eighthValue;

    // The text arguments are accepted but not used.
    public GameDetailsStateUpdater(final GamesTodayActivity$GameDetailsDialogOverlay$1$1$1$1 overlay, final String firstText, final String secondText, final String thirdText, final String fourthText, final String fifthText, final int firstValue, final int secondValue, final int thirdValue, final int fourthValue, final int fifthValue, final int sixthValue, final int seventhValue, final int eighthValue) {
        this.overlay = overlay;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
    }

    @Override
    public final void run() {
        final GamesTodayActivity$GameDetailsDialogOverlay$1$1$1$1 overlay = this.overlay;
        // The eight values go to the eight states in matching order, first to first through eighth
        // to eighth.
        overlay.firstState.setValue(firstValue);
        overlay.secondState.setValue(secondValue);
        overlay.thirdState.setValue(thirdValue);
        overlay.fourthState.setValue(fourthValue);
        overlay.fifthState.setValue(fifthValue);
        overlay.sixthState.setValue(sixthValue);
        overlay.seventhState.setValue(seventhValue);
        overlay.eighthState.setValue(eighthValue);
        // Written after all eight values, so within a single run the ready flag never turns true
        // before the values are in place.
        overlay.readyState.setValue(Boolean.TRUE);
    }
}
