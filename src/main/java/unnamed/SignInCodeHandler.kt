/*
 * Handles two kinds of click on the sign-in screen, using shared fields whose types depend on
 * which constructor built the handler. The first constructor, for modes 0 to 2 which are all
 * handled alike, fills four states from the activity's spHelper. The second constructor fixes mode
 * 3 and acts as one key of a keypad that builds a four-character code and compares it with target.
 */
package unnamed

import androidx.compose.runtime.MutableState
import solvotor.pro.activity.SignInCodeActivity

class SignInCodeHandler : () -> Unit {
    val mode: Int
    val target: Any?
    val value: String
    /**
     * These fields are typed MutableState<*> because each constructor stores states with a
     * different value type; invoke casts them back according to mode.
     */
    val mainState: MutableState<*>
    val subState: MutableState<*>
    val outputState: Any?
    val resultState: Any?

    constructor(
        target: SignInCodeActivity,
        value: String,
        mainState: MutableState<String>,
        subState: MutableState<String>,
        outputState: MutableState<String>,
        resultState: MutableState<String>,
        mode: Int,
    ) {
        this.mode = mode
        this.target = target
        this.value = value
        this.mainState = mainState
        this.subState = subState
        this.outputState = outputState
        this.resultState = resultState
    }

    /**
     * With this constructor, outputState and resultState hold the two callbacks rather than
     * states.
     */
    constructor(
        value: String,
        target: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        mainState: MutableState<Boolean>,
        subState: MutableState<String>,
    ) {
        this.mode = 3
        this.value = value
        this.target = target
        this.outputState = onConfirm
        this.resultState = onCancel
        this.mainState = mainState
        this.subState = subState
    }

    override fun invoke() {
        val self = this
        when (self.mode) {
            0, 1, 2 -> {
                val activity = self.target as SignInCodeActivity
                val state = self.outputState as MutableState<String>
                val state2 = self.resultState as MutableState<String>
                val spHelper = activity.spHelper
                var str = spHelper.appZap
                if (str == null) {
                    str = ""
                }
                (self.mainState as MutableState<String>).value = str
                var str2 = spHelper.appLinkTv
                if (str2 == null) {
                    str2 = ""
                }
                (self.subState as MutableState<String>).value = str2
                // appLinkTv is read again here, so when it is null the third state receives just
                // value.
                var str3 = spHelper.appLinkTv
                if (str3 == null) {
                    str3 = ""
                }
                state.value = str3 + self.value
                val str4 = spHelper.shareLink
                state2.value = str4 ?: ""
            }

            else -> {
                val str5 = self.target as String
                val action2 = self.outputState as () -> Unit
                val action3 = self.resultState as () -> Unit
                val state3 = self.mainState as MutableState<Boolean>
                val boolean = state3.value
                val state4 = self.subState as MutableState<String>
                // An error flag left by a wrong code makes the next key press clear the entry
                // before that key is handled.
                if (boolean) {
                    state3.value = false
                    state4.value = ""
                }
                val str6 = self.value
                if (str6 == "C") {
                    state4.value = ""
                    return
                }
                if (str6 == "⌫") {
                    if (state4.value.length > 0) {
                        val value = state4.value
                        var intValue = value.length - 1
                        if (intValue < 0) {
                            intValue = 0
                        }
                        state4.value = value.take(intValue)
                        return
                    }
                    return
                }
                // A full entry only changes through "C", backspace or the reset that follows a
                // wrong code.
                if (state4.value.length >= 4) {
                    return
                }
                state4.value = state4.value + str6
                // When the fourth character is added, the entry is compared with target. For
                // example, with target "1234", entering "1234" runs onConfirm and then onCancel,
                // while "1235" sets the error flag.
                if (state4.value.length == 4) {
                    if (state4.value == str5) {
                        action2.invoke()
                        action3.invoke()
                        return
                    }
                    state3.value = true
                }
            }
        }
    }
}
