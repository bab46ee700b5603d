/*
 * Callbacks for a playlist load: a start signal, and a result carrying success, reward and an
 * untyped list.
 */
package solvotor.pro.utils.legacy;

import java.util.ArrayList;

public interface LoadPlaylistListener {
    void onStart();

    void onPlaylistLoaded(String success, String reward, ArrayList itemPlaylists);
}
