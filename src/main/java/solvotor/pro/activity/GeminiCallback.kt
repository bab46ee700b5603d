/*
 * Relays an OkHttp request's failure or body to the activity's UI thread, tagged with 0.
 */
package solvotor.pro.activity

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import unnamed.ConnectionErrorReporter
import unnamed.SearchAiResponseHandler

class GeminiCallback(
    private val activity: SearchIntelligentActivity
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread(ConnectionErrorReporter(activity, e, 0))
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            // The body is read here, before use closes the response; a null body becomes an empty
            // string.
            val body = it.body?.string() ?: ""
            activity.runOnUiThread(SearchAiResponseHandler(activity, body, it, 0))
        }
    }
}
