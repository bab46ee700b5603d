/*
 * Receives LoadStatus's start signal, and its outcome with the server's status and message.
 */
package solvotor.pro.utils.legacy;

public interface StatusListener {
    void onStart();

    void onStatusResult(String success, String status, String message);
}
