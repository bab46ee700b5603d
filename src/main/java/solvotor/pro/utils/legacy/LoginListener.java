/*
 * Callbacks for a login: a start signal, and a result with user info, server info or a failure
 * message.
 */
package solvotor.pro.utils.legacy;

import solvotor.pro.item.ItemLoginServer;
import solvotor.pro.item.ItemLoginUser;

public interface LoginListener {
    void onStart();

    void onLoginResult(String success, ItemLoginUser userInfo, ItemLoginServer serverInfo, String failedMsg);
}
