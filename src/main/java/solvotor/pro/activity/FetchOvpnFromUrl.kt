/*
 * Downloads an OpenVPN profile with an HTTP GET. On a 200 response it stores the text in the
 * activity's content and imports it on the main thread under the given name and id. Any other
 * status, or any thrown exception, clears isLoading and shows a toast instead.
 */
package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OpenVPNActivity.fetchOvpnFromUrl(urlString: String, profileName: String, profileId: String) {
    try {
        val url = URL(urlString)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()
        val responseCode = connection.responseCode
        if (responseCode == HttpURLConnection.HTTP_OK) {
            // use closes the stream even if reading throws, and that exception then reaches the
            // catch below.
            val content = connection.inputStream.use { OpenVPNActivity.readStream(this@fetchOvpnFromUrl, it) }
            this.content = content
            withContext(Dispatchers.Main) {
                importProfile(profileName, profileId)
            }
        } else {
            withContext(Dispatchers.Main) {
                isLoading = false
                // The status code is appended to the string resource text, so a 404 shows that
                // text followed by 404.
                Toasty.show(this@fetchOvpnFromUrl, getString(R.string.url) + responseCode)
            }
        }
        connection.disconnect()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            isLoading = false
            Toasty.show(this@fetchOvpnFromUrl, getString(R.string.vpn_connection_error))
        }
    }
}
