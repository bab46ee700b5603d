/*
 * For a logged-in user, builds a greeting from the hour of day and the stored name, plus a text
 * describing how far away the expiry date held in prefs is. The expiry timestamp is formatted with
 * a pattern resource, then parsed back with the same pattern to get a Date. The distance from now
 * to that Date selects one of several messages. Lifetime, missing and unparseable dates each get
 * their own fixed text.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.essenciais.utils.FormatUtils
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.SPHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class GreetingLoader(
    private val prefs: SPHelper,
    private val context: Context,
    private val expiryState: MutableState<String>,
    private val greetingState: MutableState<String>,
) {
    suspend fun invoke() {
        // Logged-out users leave both states untouched.
        if (!prefs.isLogged) return
        val rand = ApplicationUtil.random

        // Greeting chosen by hour of day
        val g = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 0–5 and 20–23 share the same night string; for example, hour 14 falls into the g <
        // 16 branch.
        val gr = when {
            g < 6 -> context.getString(R.string.boa_noite)
            g < 12 -> context.getString(R.string.bom_dia)
            g < 16 -> context.getString(R.string.boa_tarde)
            g < 20 -> context.getString(R.string.greeting_evening)
            else -> context.getString(R.string.boa_noite)
        }

        val name = prefs.getSecurePrefs().getString("any_name", "")
        greetingState.value = String.format("Olá! %s %s", gr, name ?: "")

        val d = FormatUtils.formatTimestamp(
            prefs.expDate,
            context.getString(R.string.ddMMyyyy_HHmm)
        )

        val expiryLower = d?.lowercase(Locale.ROOT)

        // A literal "null" string counts as missing, the same as null or empty. Text that contains
        // the lifetime resource string after lowercasing takes this branch too.
        if (d == null || d == "null" || d.isEmpty()
            || expiryLower?.contains(context.getString(R.string.lifetime)) == true
        ) {
            val a = d?.lowercase(Locale.ROOT)
            expiryState.value =
                if (a != null && a.contains(context.getString(R.string.lifetime))) {
                    context.getString(R.string.lifetime_plan)
                } else {
                    context.getString(R.string.expiration)
                }
            return
        }

        try {
            val s = SimpleDateFormat(
                context.getString(R.string.ddMMyyyy_HHmm),
                Locale.forLanguageTag("pt-BR")
            )
                .parse(d)
            if (s != null) {
                val t = s.time - Date().time
                val days = TimeUnit.MILLISECONDS.toDays(t)
                // The remainders keep hours in 0–23 and minutes in 0–59. For example, t of 26h 30m
                // gives days 1, hours 2 and min 30, which shows the tomorrow message.
                val hours = TimeUnit.MILLISECONDS.toHours(t) % 24
                val min = TimeUnit.MILLISECONDS.toMinutes(t) % 60
                expiryState.value =
                    "⏰ " + when {
                        // This check comes before the day checks because a negative t shorter than
                        // a day would otherwise give days 0.
                        t <= 0L -> "Expirado"
                        days == 0L -> context.getString(R.string.less_than_a_day) + " " +
                                hours + context.getString(R.string.hours_short) + " " +
                                min + context.getString(R.string.min_short)

                        days == 1L -> context.getString(R.string.expires_tomorrow)
                        else -> context.getString(R.string.expires_in_days) + " " +
                                days + " " + context.getString(R.string.days)
                    }
            }
        } catch (e: Exception) {
            // Any parse failure, such as text that does not match the pattern, replaces the expiry
            // text with a fixed error message.
            expiryState.value = "Erro na data"
        }
    }
}
