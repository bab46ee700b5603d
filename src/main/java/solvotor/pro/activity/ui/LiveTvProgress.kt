/*
 * Advances the progress state by 1 every 50 ms until it reaches 50; from 0 that is 50 steps, about
 * 2.5 seconds.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun LiveTvProgress(progressState: MutableState<Int>) {
    while (getIntStateValue(progressState) < 50) {
        progressState.value = progressState.value + 1;
        delay(50L);
    }
}
