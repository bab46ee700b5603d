/*
 * Runs syncNetworkData on the IO dispatcher when a network is available, which keeps the sync work
 * off the caller's thread. With no network the call returns at once, and nothing is retried here.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkSyncTask(
	private val context: Context,
	private val activity: AppCompatActivity,
	private val spHelper: SPHelper
) {
	suspend operator fun invoke() {
		if (NetworkUtils.isNetworkAvailable(context)) {
			withContext(Dispatchers.IO) {
				syncNetworkData(context, activity, spHelper)
			}
		}
	}
}
