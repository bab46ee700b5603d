/*
 * Runs one of four click actions for the settings and support screens. Each public constructor
 * fixes kind and places its arguments into the generic state, target, auxiliary and extra fields.
 * invoke then casts the fields back to the types its branch expects, so a mismatch fails with a
 * ClassCastException. Kind 0 opens the logout dialog and kind 1 builds a support link and shows
 * it. Kind 2 opens the screen-count dialog, and kind 3 starts a chat intent or falls back to a web
 * page.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import solvotor.pro.R
import solvotor.pro.activity.ScreenDialogCallback
import solvotor.pro.activity.SettingMultiScreenActivity
import solvotor.pro.activity.WebActivityTeste
import solvotor.pro.activity.ui.LogoutAction
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.helper.ConfigState
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.CoroutineScope

class SupportLaunchAction private constructor(
    val kind: Int,
    val context: Context,
    val state: MutableState<*>,
    val target: Any,
    val auxiliary: Any,
    val extra: Any
) : () -> Unit {
    /**
     * Kind 3 order of fields: phoneState goes in target, the state argument goes in state and is
     * read as the device ID, userState goes in auxiliary and urlState goes in extra.
     */
    constructor(context: Context, phoneState: MutableState<*>, state: MutableState<*>, userState: MutableState<*>, urlState: MutableState<*>) : this(
        3,
        context,
        state,
        phoneState,
        userState,
        urlState
    )

    /**
     * Kind 2: screenState goes in extra and the CoroutineScope goes in auxiliary.
     */
    constructor(context: Context, state: MutableState<*>, screenState: MutableState<*>, activity: SettingMultiScreenActivity, scope: CoroutineScope) : this(
        2,
        context,
        state,
        activity,
        scope,
        screenState
    )

    /**
     * Kind 1: state must hold a ConfigState, urlState goes in target, the helper goes in auxiliary
     * and showState goes in extra.
     */
    constructor(context: Context, state: MutableState<*>, helper: SPHelper, urlState: MutableState<*>, showState: MutableState<*>) : this(
        1,
        context,
        state,
        urlState,
        helper,
        showState
    )

    /**
     * Kind 0: the activity goes in target, the SPHelper goes in auxiliary and the JSHelper goes in
     * extra.
     */
    constructor(state: MutableState<*>, activity: AppCompatActivity, helper: SPHelper, context: Context, jsHelper: JSHelper) : this(
        0,
        context,
        state,
        activity,
        helper,
        jsHelper
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as AppCompatActivity
                val helper = auxiliary as SPHelper
                val jsHelper = extra as JSHelper
                (state as MutableState<Boolean>).value = false
                DialogUtil.showLogoutDialog(activity, LogoutAction(helper, context, jsHelper, activity))
            }

            1 -> {
                val helper = auxiliary as SPHelper
                val urlState = target as MutableState<String>
                val showState = extra as MutableState<Boolean>
                // A null device ID is replaced by "N/A", so the appended parameter is never empty.
                val deviceId = DeviceUtils.getDeviceId(context) ?: "N/A"
                val config = state.value as ConfigState
                // The link is chosen in this order: dynamicButtonUrl, then config.supportLink,
                // then the stored SPHelper link, then "". Each later source is used only when
                // every earlier one is empty.
                var supportLink = config.dynamicButtonUrl
                if (supportLink.isEmpty()) {
                    supportLink = config.supportLink
                    if (supportLink.isEmpty()) {
                        supportLink = helper.getSupportLink()
                        if (supportLink == null) supportLink = ""
                    }
                }
                // The device ID is appended only when the flag is the string "1". For example,
                // "page?x=1" becomes "page?x=1&device_id=abc", while "page" becomes
                // "page?device_id=abc".
                val link = if ("1" == config.dynamicButtonAppendDeviceId) {
                    val separator = if (supportLink.contains("?")) "&device_id=" else "?device_id="
                    supportLink + separator + deviceId
                } else {
                    supportLink
                }
                // The URL is written before showState becomes true, so the viewer sees the new
                // link when it appears.
                urlState.value = link
                showState.value = true
            }

            2 -> {
                val activity = target as SettingMultiScreenActivity
                val screenSelectionListener = ScreenDialogCallback(
                    context,
                    state as MutableState<Boolean>,
                    extra as MutableState<Int>,
                    activity,
                    auxiliary as CoroutineScope
                )
                // The callback built above holds the dialog state, screen state, activity and
                // scope for the screen choice.
                DialogUtil.showScreenDialog(activity, screenSelectionListener)
            }

            else -> {
                // Opens a WhatsApp chat with the support number, falling back to the support web page.
                val phoneState = target as State<String>
                val deviceIdState = state
                val userState = auxiliary as State<String>
                val urlState = extra as State<String>
                try {
                    val value = phoneState.value
                    val digits = StringBuilder()
                    // Every non-digit character is dropped. For example, "+1 (23) 45" becomes
                    // "12345".
                    for (element in value) {
                        if (java.lang.Character.isDigit(element)) {
                            digits.append(element)
                        }
                    }
                    val number = digits.toString()
                    // The message is URI-encoded and carries the device ID and user name. A null
                    // device ID appears as the text "null" through string concatenation.
                    val data = "https://wa.me/" + number + "?text=" + Uri.encode(
                        "Olá! Preciso de suporte com minha assinatura do SolvoTor.\n" +
                                "ID do Dispositivo: " + (deviceIdState.value as String?) + "\n" +
                                "Usuário: " + userState.value
                    )
                    // An exception while building or starting this intent, such as no app handling
                    // it, leads to the catch branch.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(data)))
                } catch (e: Exception) {
                    // Falls back to the in-app web page with urlState's URL and the support
                    // button's title.
                    val intent = Intent(context, WebActivityTeste::class.java)
                    intent.putExtra("web_url", urlState.value as String?)
                    intent.putExtra(
                        "page_title",
                        context.getString(R.string.dialog_support_btn)
                    )
                    context.startActivity(intent)
                }
            }
        }
    }
}
