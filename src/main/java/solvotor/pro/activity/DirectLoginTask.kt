/*
 * Runnable that starts a direct login from the web page bridge. It takes the activity from the
 * interface and stops with a toast when there is no network. Otherwise it builds the storage
 * helpers and the API repository, shows a progress dialog, and hands everything to
 * performDirectLogin inside the activity's coroutine scope.
 */
package solvotor.pro.activity

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoints
import solvotor.pro.R
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.launch

class DirectLoginTask(
    private val webAppInterface: WebActivityTeste.WebAppInterface,
    private val username: String,
    private val password: String,
    private val dns: String,
    private val extra: String?
) : Runnable {
    override fun run() {
        val activity: WebActivityTeste = webAppInterface.activity
        // A null extra becomes an empty string, so performDirectLogin always receives a non-null
        // value.
        val extraString = extra ?: ""
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.network_error_connection), Toast.LENGTH_SHORT).show()
            return
        }

        val dbHelper = DBHelper(activity)
        val spHelper = SPHelper(activity)
        val apiRepository = EntryPoints.get(activity.applicationContext, DatabaseEntryPoint::class.java).apiRepository()

        val progressDialog = ProgressDialog(activity)
        progressDialog.show()

        // The coroutine belongs to the activity's lifecycle scope, so it is cancelled if the
        // activity is destroyed. The open dialog is passed along and is not closed here.
        activity.lifecycleScope.launch {
            performDirectLogin(username, password, apiRepository, dns, activity, progressDialog, spHelper, dbHelper, extraString)
        }
    }
}
