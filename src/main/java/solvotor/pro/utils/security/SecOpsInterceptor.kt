/*
 * OkHttp interceptor that gives each request an 8 s connect timeout and a 10 s read timeout. It
 * turns HTTP 429 into a RateLimitException. On HTTP 401 it clears the stored session and
 * broadcasts a logout action limited to this app's package.
 */
package solvotor.pro.utils.security

import android.content.Intent
import solvotor.pro.activity.MyApplication
import solvotor.pro.utils.helper.SPHelper
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class SecOpsInterceptor(private val myApplication: MyApplication) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val clientRequest = chain.request()
        val timeout = 8
        val timeUnit = TimeUnit.SECONDS
        val proceed = chain.withConnectTimeout(timeout, timeUnit)
            .withReadTimeout(10, timeUnit)
            .proceed(clientRequest)
        val i = proceed.code
        if (i == 429) {
            // The response is closed before throwing because the caller never receives it, so its
            // connection would otherwise stay held.
            proceed.close()
            throw RateLimitException("HTTP 429: Too Many Requests. Rate limit exceeded.")
        }
        if (i == 401) {
            val sPHelper = SPHelper(myApplication)
            sPHelper.clearSession()
            val intent = Intent("solvotor.pro.ACTION_LOGOUT")
            intent.setPackage(myApplication.packageName)
            myApplication.sendBroadcast(intent)
        }
        return proceed
    }
}
