/*
 * Hosts the saved-accounts screen. It applies the saved locale, fixes orientation on TV, creates
 * the preference and database helpers, and then sets Compose content. The helpers and loginDialog
 * are public so the screen, login actions and result listeners can share them. UserCard draws one
 * account. onDestroy tears down the dialog and database, and the back key is redirected to an exit
 * dialog.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.activity.ui.components.combinedClickableTv
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper

class UsersListActivity : AppCompatActivity() {
    /**
     * UserLoginAction creates this dialog, and LoadPlaylistResultListener shows and dismisses it.
     * It stays null until the first login attempt.
     */
    var loginDialog: LoginDialog? = null
    /**
     * lateinit: it is set in onCreate before setContent, so the listeners and composables that
     * read it only run afterwards. Reading it earlier throws.
     */
    lateinit var spHelper: SPHelper
    /**
     * UsersListScreen reads this to load the accounts, and onDestroy closes it.
     */
    lateinit var dbHelper: DBHelper

    /**
     * Wrapping the base context means every getString on this activity uses the saved locale. This
     * includes the type checks in UserLoginAction.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Draws one account as a focusable circular avatar with the name's first letter, the name and
     * a type label. A click and a long press go to the given callbacks.
     */
    @Composable
    fun UserCard(
        db_item: ItemUsersDB,
        index: Int,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
    ) {
        val avatar_list =
            listOf(
                R.drawable.a1,
                R.drawable.a2,
                R.drawable.a3,
                R.drawable.a4,
                R.drawable.a5,
                R.drawable.a6,
                R.drawable.a7,
            )

        // The avatar cycles through the seven drawables by position, e.g. index 9 → 9 % 7 = 2 →
        // a3.
        val avatar = avatar_list[index % avatar_list.size]

        // This matches raw literals, unlike UserLoginAction's resource strings. Any other userType
        // gets an empty label.
        val loginType =
            when (db_item.userType) {
                "xui" -> "XDISPOSITIVO"
                "stream" -> "XCODIGO"
                "m3u" -> "M3u8"
                "playlist" -> "LISTAGEM"
                else -> ""
            }

        // An empty name yields an empty letter, which avoids substring on an empty string. For
        // example "ana" → "ANA" → "A".
        val anyNameFirstLetter =
            if (db_item.anyName.isNotEmpty()) {
                db_item.anyName.uppercase().substring(0, 1)
            } else {
                ""
            }
        // Focus state is remembered per card. It drives both the 1.1× scale and the thicker
        // primary border.
        var isFocused by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.width(140.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Scale comes before clip and border, so the whole circle, including its border, grows
            // when focused.
            Box(
                modifier =
                    Modifier
                        .size(110.dp)
                        .onFocusChanged { isFocused = it.isFocused }
                        .scale(scale = if (isFocused) 1.1f else 1.0f)
                        .clip(CircleShape)
                        .combinedClickableTv(onClick = onClick, onLongClick = onLongClick)
                        .background(Color.Unspecified)
                        .border(
                            width = if (isFocused) 3.dp else 1.dp,
                            color =
                                if (isFocused) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    Color.Unspecified
                                },
                            shape = CircleShape,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // Box stacks its children, so the letter below is drawn on top of the avatar
                // image.
                ResponsiveAndroidView(
                    resId = avatar,
                    size = 48,
                    modifier = Modifier.fillMaxSize(),
                )

                Text(
                    text = anyNameFirstLetter,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = db_item.anyName,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The type label is dimmed to 60% alpha. An empty label still takes one line.
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = loginType,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    /**
     * Window setup and the helpers come before setContent, because the screen's loading effect
     * reads dbHelper as soon as it composes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TV devices are locked to landscape. Other devices follow the system orientation.
        if (DeviceUtils.isTv(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        IfSupported.setupWindow(this)
        IfSupported.setupStatusBar(this)
        IfSupported.setupNavigationBar(this)
        spHelper = SPHelper(this)
        dbHelper = DBHelper(this)
        setContent {
            UsersListActivityContent(
                activity = this,
            ).Content()
        }
    }

    override fun onDestroy() {
        // A showing dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (loginDialog != null && loginDialog?.isShowing == true) {
            loginDialog?.dismiss()
        }
        // Any exception from close() is swallowed, so super.onDestroy() still runs.
        try {
            dbHelper.close()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Only the key-down event of BACK is consumed, which shows the exit dialog instead of
        // finishing. Every other key falls through to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtil.exitDialog(this)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
