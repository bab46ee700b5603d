package solvotor.pro.utils.legacy;

/**
 * Listener de Interstitial Ad.
 */
public interface InterAdListener {

    /**
     * The meaning of code is defined by each implementer and caller.
     */
    void onInterAdEvent(int code);

}
