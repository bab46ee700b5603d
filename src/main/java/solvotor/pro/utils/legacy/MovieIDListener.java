/*
 * Receives LoadMovieID's start signal, and its status with the info and stream lists.
 */
package solvotor.pro.utils.legacy;

import java.util.ArrayList;

public interface MovieIDListener {
    void onStart();

    void onMovieIdLoaded(String success, ArrayList items, ArrayList itemData);

}
