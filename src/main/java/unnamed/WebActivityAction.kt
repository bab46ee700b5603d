/*
 * Runs one of five exits from the web screen, chosen by kind, and every branch finishes the
 * current activity. Kinds 1 and 2 move to a sign-in screen. Kind 3 reopens the web screen with a
 * URL built from a string resource and the device's android_id. Any other kind hands a similar URL
 * to whichever app handles a VIEW intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import solvotor.pro.activity.SignInCodeActivity
import solvotor.pro.activity.SignInDeviceActivity
import solvotor.pro.activity.WebActivityTeste
import solvotor.pro.utils.helper.SPHelper
import kotlin.Unit
import kotlin.jvm.functions.Function0

class WebActivityAction(
    private val kind: Int,
    private val activity: WebActivityTeste
) : Function0<Unit> {
    override fun invoke(): Unit {
        val activity = activity
        when (kind) {
            // Kind 0 only closes the screen.
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.startActivity(Intent(
                    activity,
                    SignInDeviceActivity::class.java
                ))
                activity.finish()
            }
            2 -> {
                activity.startActivity(Intent(
                    activity,
                    SignInCodeActivity::class.java
                ))
                activity.finish()
            }
            3 -> {
                // The android_id is appended to the resource text as it is, with no separator or
                // encoding.
                val androidId =
                    Settings.Secure.getString(activity.contentResolver, "android_id")
                val intent = Intent(
                    activity,
                    WebActivityTeste::class.java
                )
                intent.putExtra(
                    "web_url",
                    "${activity.getString(2131952036)}${androidId}"
                )
                intent.putExtra(
                    "page_title", activity.getString(2131951989)
                )
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val androidId =
                    Settings.Secure.getString(activity.contentResolver, "android_id")
                val appZap: String = SPHelper(activity).getAppZap()
                val trimmedAppZap = appZap.trim()
                // A blank stored value adds nothing, and a non-blank one is used trimmed, so "  x
                // " contributes "x".
                val appZapPrefix = if (trimmedAppZap.length <= 0) "" else trimmedAppZap
                // The VIEW intent names no component, so the system picks the app, and the web
                // screen finishes right after starting it.
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(
                    Uri.parse("$appZapPrefix${activity.getString(2131952236)}${androidId}")
                )
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
