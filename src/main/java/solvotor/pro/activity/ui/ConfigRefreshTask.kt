/*
 * Schedules the background config refresh worker only when the refresh flag passed in is true;
 * otherwise the call does nothing.
 */
package solvotor.pro.activity.ui

import android.content.Context
import solvotor.pro.work.ConfigRefreshWorker

class ConfigRefreshTask(
	private val refresh: Boolean,
	private val context: Context
) {
	suspend operator fun invoke() {
		if (refresh) {
			ConfigRefreshWorker.schedule(context)
		}
	}
}
