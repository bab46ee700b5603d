package solvotor.pro.utils.legacy;

/**
 * Start, end and failure callbacks of the launcher's legacy catalogue load (LoadData).
 */
public interface DataListener {
    void onStart();

    void onEnd(boolean success);

    void onFailed(String message);

    void onEnd2(boolean success, boolean success2, String message);
}
