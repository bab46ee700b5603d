/*
 * Compose form with two single-line fields, each with its own error state and focus requester, all
 * remembered across recompositions. Save trims both values and marks every empty one. Only when
 * both are filled does it insert an ItemSingleURL through DBHelper on the IO dispatcher. After the
 * insert it calls openSingleStream, which starts SingleStreamActivity and finishes this form. Back
 * presses do not finish directly; they are routed to AddSingleUrlAction.
 */
package solvotor.pro.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solvotor.pro.R
import solvotor.pro.item.ItemSingleURL
import solvotor.pro.utils.helper.DBHelper
import unnamed.AddSingleUrlAction

/**
 * Adds a named single stream URL (table "single") and opens the single-stream list, where it is
 * played. Both fields are required; an empty one shows invalid_format and takes focus.
 */
class AddSingleURLActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val name = remember { mutableStateOf("") }
            val url = remember { mutableStateOf("") }
            // null means the field is valid. A non-null message both turns on isError and is shown
            // as the supporting text.
            val nameError = remember { mutableStateOf<String?>(null) }
            val urlError = remember { mutableStateOf<String?>(null) }
            // true while the insert runs. It disables the button, so repeated presses cannot start
            // a second insert of the same entry.
            val saving = remember { mutableStateOf(false) }
            val nameFocus = remember { FocusRequester() }
            val urlFocus = remember { FocusRequester() }
            val scope = rememberCoroutineScope()
            // Overrides the default back behaviour with AddSingleUrlAction, selector 0.
            BackHandler { AddSingleUrlAction(this, 0).invoke() }
            Column(Modifier.fillMaxSize().background(Color(0xFF03091E)).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(getString(R.string.action_single_stream_title), color = Color.White)
                // Editing a field clears that field's error at once, so the message disappears as
                // soon as the user types.
                OutlinedTextField(name.value, { name.value = it; nameError.value = null }, Modifier.fillMaxWidth().focusRequester(nameFocus),
                    label = AddSingleURLActivityKt.channelNameLabel, placeholder = AddSingleURLActivityKt.channelExampleLabel,
                    isError = nameError.value != null, supportingText = nameError.value?.let { e -> { Text(e) } }, singleLine = true)
                OutlinedTextField(url.value, { url.value = it; urlError.value = null }, Modifier.fillMaxWidth().focusRequester(urlFocus),
                    label = AddSingleURLActivityKt.streamUrlLabel, placeholder = AddSingleURLActivityKt.streamUrlExampleLabel,
                    isError = urlError.value != null, supportingText = urlError.value?.let { e -> { Text(e) } }, singleLine = true)
                // Both checks run on every press so that both errors can show together. Focus goes
                // to the name field first. The URL field takes focus only when the name is filled,
                // so with both fields empty, focus lands on the name.
                Button(enabled = !saving.value, onClick = {
                    val anyName = name.value.trim()
                    val link = url.value.trim()
                    if (TextUtils.isEmpty(anyName)) { nameError.value = getString(R.string.invalid_format); nameFocus.requestFocus() }
                    if (TextUtils.isEmpty(link)) { urlError.value = getString(R.string.invalid_format); if (anyName.isNotEmpty()) urlFocus.requestFocus() }
                    if (anyName.isNotEmpty() && link.isNotEmpty()) {
                        // Set before launching, so the button is already disabled during the
                        // composition that follows the click.
                        saving.value = true
                        scope.launch {
                            // The database write runs on Dispatchers.IO. When withContext returns,
                            // the code resumes in the composition's scope, where state writes and
                            // navigation happen.
                            withContext(Dispatchers.IO) { DBHelper(this@AddSingleURLActivity).addSingleUrl(ItemSingleURL("", anyName, link)) }
                            saving.value = false
                            openSingleStream(this@AddSingleURLActivity)
                        }
                    }
                }) { Text(getString(R.string.save)) }
            }
        }
    }

    companion object {
        /** Opens the saved single streams, where a click plays the URL. */
        @JvmStatic
        fun openSingleStream(activity: AddSingleURLActivity) {
            val intent = Intent(activity, SingleStreamActivity::class.java)
            // CLEAR_TOP: if SingleStreamActivity is already in the task, the activities above it
            // are removed instead of a second copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            // Finishing the form means back from the stream list does not return to a form that
            // has already been saved.
            activity.finish()
        }
    }
}
