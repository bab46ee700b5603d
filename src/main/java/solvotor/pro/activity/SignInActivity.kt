/*
 * Runs the sign-in screen. onCreate sets orientation and window flags, reads from the launching
 * intent whether a back button is shown, builds the preference, database and notification helpers,
 * and then hands the UI to a themed composable. The composed screen calls back into the public
 * members here, which wrap private composables for the form card, focus-scaled option buttons and
 * a clickable QR code. A login click goes through handleLoginButtonClicked into performLogin.
 * performLogin validates the fields, writes error texts and moves focus through callbacks, rejects
 * a URL matching a stored DNS base, checks the network and starts LoadLogin. The LoginDialog
 * created there stays on the activity and is dismissed in onDestroy.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemDns
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.NotificationUsageExamples
import solvotor.pro.utils.QRCodeUtils
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.LoadLogin
import java.util.Locale
import unnamed.SignInNavigator

/**
 * Activity de Login/Autenticação
 */
class SignInActivity : AppCompatActivity() {

	/**
	 * Assigned by performLogin just before the login thread starts. onDestroy dismisses it if it
	 * is still showing, so no dialog outlives the activity.
	 */
	var loginDialog: LoginDialog? = null
	@JvmField var showBackButton = true

	/**
	 * These helpers are assigned in onCreate before setContent; reading them earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var dbHelper: DBHelper
	lateinit var spHelper: SPHelper
	lateinit var notificationExamples: NotificationUsageExamples

	override fun attachBaseContext(newBase: Context) {
		// The context passed to super is the one returned by LocaleHelper.applySavedLocale, so
		// resources looked up through this activity, including every getString in performLogin,
		// come from that context.
		super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Computed once and reused for the orientation lock and for the theme composable: a TV is
		// locked to landscape, while other devices leave the choice to the system.
		val isTvDevice = DeviceUtils.isTvDevice(this)
		requestedOrientation = if (isTvDevice) {
			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		} else {
			ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		}
		
		IfSupported.setupWindow(this)
		IfSupported.hideStatusBar(this)
		IfSupported.hideNavigationBar(this)
		IfSupported.keepScreenOn(this)

		// Both the extra's key and the compared value come from string resources; with no extra,
		// showBackButton keeps its default true.
		intent.getStringExtra(getString(R.string.multi_users))?.let { realm ->
			showBackButton = realm != getString(R.string.multi_user_auth)
		}

		spHelper = SPHelper(this)
		dbHelper = DBHelper(this)
		// performLogin reads notificationExamples through the activity when the network is
		// unavailable.
		notificationExamples = NotificationUsageExamples(this)

		setContent {
			SignInOnCreateTheme(this@SignInActivity, isTvDevice)()
		}
	}

	override fun onDestroy() {
		loginDialog?.let { if (it.isShowing) it.dismiss() }
		// The close is wrapped so that a failing close cannot stop super.onDestroy from running;
		// super is called last, after the dialog and database are released.
		try { dbHelper.close() } catch (ignored: Exception) {}
		super.onDestroy()
	}

	// ============== Card do Formulário ==============

	@Composable
	private fun LoginFormCard(
		profileName: String,
		onProfileNameChange: (String) -> Unit,
		profileError: String?,
		username: String,
		onUsernameChange: (String) -> Unit,
		usernameError: String?,
		password: String,
		onPasswordChange: (String) -> Unit,
		passwordError: String?,
		serverUrl: String,
		onServerUrlChange: (String) -> Unit,
		serverUrlError: String?,
		showServer: Boolean,
		onShowServerChange: (Boolean) -> Unit,
		availableDns: List<ItemDns>,
		dnsIndex: Int,
		onDnsIndexChange: (Int) -> Unit,
		isLoading: Boolean,
		profileFocus: FocusRequester,
		usernameFocus: FocusRequester,
		passwordFocus: FocusRequester,
		serverFocus: FocusRequester,
		loginFocus: FocusRequester,
		onLoginClick: () -> Unit
	) {
		// Index 0 shows the manual fields, matching performLogin, which treats index 0 as the
		// typed URL and any other index as an entry of availableDns.
		val showFields = dnsIndex == 0
		
		Card(
			modifier = Modifier.fillMaxWidth(),
			shape = RoundedCornerShape(16.dp),
			colors = CardDefaults.cardColors(
				containerColor = Color.Black.copy(alpha = 0.9f)
			),
			border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
		) {
			// Every value and callback is passed through unchanged; only showFields is derived
			// here.
			LoginFormCardContent(
				profileName = profileName,
				onProfileNameChange = onProfileNameChange,
				profileError = profileError,
				username = username,
				onUsernameChange = onUsernameChange,
				usernameError = usernameError,
				password = password,
				onPasswordChange = onPasswordChange,
				passwordError = passwordError,
				serverUrl = serverUrl,
				onServerUrlChange = onServerUrlChange,
				serverUrlError = serverUrlError,
				showServer = showServer,
				onShowServerChange = onShowServerChange,
				showFields = showFields,
				availableDns = availableDns,
				dnsIndex = dnsIndex,
				onDnsIndexChange = onDnsIndexChange,
				isLoading = isLoading,
				profileFocus = profileFocus,
				usernameFocus = usernameFocus,
				passwordFocus = passwordFocus,
				serverFocus = serverFocus,
				loginFocus = loginFocus,
				onLoginClick = onLoginClick
			)
		}
	}

	// ============== Botão de Opção ==============

	/**
	 * COMPOSABLE: Botão de Opção
	 * Aumenta levemente de tamanho enquanto está focado
	 */
	@Composable
	private fun OptionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
		// Set by onFocusChanged; it drives both the 6% scale-up and the text colour, which
		// switches to onPrimary to contrast with the primary focused background.
		var isFocused by remember { mutableStateOf(false) }
		
		val buttonColors = ClickableSurfaceDefaults.colors(
			containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
			focusedContainerColor = MaterialTheme.colorScheme.primary
		)
		
		val buttonBorder = ClickableSurfaceDefaults.border(
			focusedBorder = Border(
				border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
			),
			border = Border(
				border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))
			)
		)

		TvTouchSurface(
			onClick = onClick,
			modifier = modifier
				.onFocusChanged { isFocused = it.isFocused }
				.scale(if (isFocused) 1.06f else 1.0f),
			shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
			colors = buttonColors,
			border = buttonBorder
		) {
			Text(text, Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = if (isFocused) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface)
		}
	}

	// ============== QR Code ==============

	@Composable
	private fun QRCodeContainer(
		url: String,
		payment: String,
		onClick: String,
		label: String
	) {
		val context = LocalContext.current
		var isFocused by remember { mutableStateOf(false) }

		// Gera o bitmap do QR Code
		val qrBitmap = remember {
			// remember has no key, so the 300×300 matrix is encoded once when this composable
			// enters composition and is not rebuilt if url changes later. Any exception from
			// encoding or bitmap conversion is printed and yields null, which is still passed to
			// QrCodeContainer.
			try {
				val writer = MultiFormatWriter()
				val bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, 300, 300)
				
				// Converte BitMatrix para Bitmap usando utilitário
				QRCodeUtils.createQrBitmap(bitMatrix)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}

		val containerColors = ClickableSurfaceDefaults.colors(
			containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
			focusedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.4f)
		)

		val containerBorder = ClickableSurfaceDefaults.border(
			focusedBorder = Border(
				border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
			)
		)

		// The click lambda is remembered with context as its only key and opens a browser with
		// payment and the onClick string. From BottomContentRight these are expiredLink and
		// appName.
		TvTouchSurface(
			onClick = remember(context) {
				{
					ApplicationUtil.openWebBrowser(context, payment, onClick)
				}
			},
			modifier = Modifier
				.onFocusChanged { isFocused = it.isFocused }
				.scale(if (isFocused) 1.03f else 1.0f)
				.padding(vertical = 8.dp),
			shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
			colors = containerColors,
			border = containerBorder
		) {
			QrCodeContainer(qrBitmap, onClick, label)
		}
	}

	// ============== Lógica de Login ==============

	companion object {

		/**
		 * As called from handleLoginButtonClicked, pass carries the profile name, name the
		 * username, user the password, onPasswordIndexPair the selected index and showBackButton
		 * whether that index is 0. The four error callbacks set nameError, usernameError,
		 * passwordError and urlError in parameter order. onUsernameIndexIndicator writes the
		 * profile name value, and onLoginResult sets the loading state. The four requesters are
		 * the name, username, password and url focus.
		 */
		@JvmStatic
    fun performLogin(
			activity: SignInActivity,
			pass: String,
			name: String,
			user: String,
			url: String,
			onPasswordIndexPair: Int,
			availableDns: List<ItemDns>,
			showBackButton: Boolean,
			onUsernameIndexIndicator: (String) -> Unit,
			onPasswordIndexIndicator: (String?) -> Unit,
			onServerIndexIndicator: (String?) -> Unit,
			onUrlIndexIndicator: (String?) -> Unit,
			onDnsIndicator: (String?) -> Unit,
			usernameFocus: FocusRequester,
			passwordFocus: FocusRequester,
			serverFocus: FocusRequester,
			urlFocus: FocusRequester,
			onLoginResult: (Boolean) -> Unit
		) {
			// Limpar mensagens
			onPasswordIndexIndicator(null)
			// With the line above, all four error texts are cleared so that messages from a
			// previous attempt do not linger; onUsernameIndexIndicator sets a value, not an error,
			// and is not cleared.
			onServerIndexIndicator(null)
			onUrlIndexIndicator(null)
			onDnsIndicator(null)
			
			var finalUrl = url.trim().replace(" ", "")
			// This is the parameter (selected index is 0), not the activity field. For any other
			// index the typed URL is replaced by that entry's base, or by the invalidx string when
			// the index is out of range or the base is null or empty.
			if (!showBackButton) {
				finalUrl = availableDns.getOrNull(onPasswordIndexPair)?.base?.takeIf { it.isNotEmpty() }
					?: activity.getString(R.string.invalidx)
			}

			// -1 indica que nenhum campo precisa receber foco
			var currentFocus = -1
			var hasError = false

			// Validação de senha
			if (TextUtils.isEmpty(user)) {
				onUrlIndexIndicator(activity.getString(R.string.users))
				// Codes match the when block below: 2 is the second requester, 3 the third, 4 the
				// url one.
				currentFocus = 3
				hasError = true
			} else if (user.contains(" ")) {
				// A single space anywhere rejects the value, e.g. "ab c".
				onUrlIndexIndicator(activity.getString(R.string.invalid_user))
				currentFocus = 3
				hasError = true
			}

			// Validação de usuário
			if (TextUtils.isEmpty(name)) {
				onServerIndexIndicator(activity.getString(R.string.users))
				// Overrides code 3 from the check above, so the earlier field gets focus: with
				// both user and name empty, focus ends on code 2.
				if (currentFocus == -1 || currentFocus > 2) {
					currentFocus = 2
				}
				hasError = true
			} else if (TextUtils.isEmpty(pass)) {
				// With name present but pass empty, name is copied into the profile field through
				// the callback; this is not an error and hasError is unchanged.
				onUsernameIndexIndicator(name)
			}

			// Validação de URL
			if (showBackButton && TextUtils.isEmpty(finalUrl)) {
				// A URL is required only on the typed-URL path; on the list path finalUrl already
				// came from the selected entry.
				onDnsIndicator(activity.getString(R.string.users))
				// Taken only when no earlier check set a code, because the codes set above are 2
				// or 3.
				if (currentFocus == -1 || currentFocus > 4) {
					currentFocus = 4
				}
				hasError = true
			}

			// Verificar URL duplicada
			if (!hasError && Callback.dnsList.isNotEmpty()) {
				for (i in Callback.dnsList.indices) {
					val existingUrl = Callback.dnsList[i].base
					if (existingUrl != null) {
						val urlLower = finalUrl.lowercase(Locale.ROOT)
						val existingLower = existingUrl.lowercase(Locale.ROOT)
						if (existingLower.isNotEmpty() && urlLower.contains(existingLower)) {
							Toasty.show(activity, activity.getString(R.string.url_already_exists))
							onDnsIndicator(activity.getString(R.string.url_already_exists))
							// Set directly, since this loop only runs when no earlier check set a
							// code.
							currentFocus = 4
							hasError = true
							break
						}
					}
				}
			}

			if (hasError) {
				when (currentFocus) {
					1 -> usernameFocus.requestFocus()
					2 -> passwordFocus.requestFocus()
					3 -> serverFocus.requestFocus()
					4 -> urlFocus.requestFocus()
				}
				// Returns without calling onLoginResult, so the loading state stays as it was.
				return
			}

			// Usar o nome do perfil ou username como identificador
			val userNameFor = pass.ifEmpty { name }
			
			// Verificar conectividade
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				// With no network, a toast shows now and the inactivity notification is posted to
				// the main looper 5000 ms later. The helper is captured into examples before
				// posting.
				Toasty.show(activity, activity.getString(R.string.err_internet_not_connected))
				val examples = activity.notificationExamples
				Handler(Looper.getMainLooper()).postDelayed({
					examples.sendInactivityNotification()
				}, 5000L)
				// This return also skips onLoginResult and leaves loginDialog unassigned.
				return
			}
			
			// Cria o LoginDialog para exibir o loading
			activity.loginDialog = LoginDialog(activity, userNameFor)
			
			// loginDialog was just created with userNameFor, which is pass, or name when pass is
			// empty. The listener gets onLoginResult, the activity, finalUrl, userNameFor, name
			// and user. LoadLogin is started with finalUrl and a credentials body built from name
			// and user, which are the username and password when called from the button.
			val login = SignInLoginListener(onLoginResult, activity, finalUrl, userNameFor, name, user)
			LoadLogin(login, finalUrl, ApplicationUtil.buildCredentialsBody(name, user)).start()
		}

		/** Read by the password field's focus callbacks. */
		const val DEFAULT_INDEX = 0
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Only the ACTION_DOWN of the back key is consumed, opening the exit dialog instead of
		// closing the activity; every other key goes to the default handling.
		if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.showExitDialog(this)
			return true
		}
		return super.onKeyDown(keyCode, event)
	}
	// ============== Members the screen content (SignInContentLambda) calls ==============

	fun getShowBackButton(): Boolean = showBackButton

	/**
	 * Opens the same exit dialog as the back key, for the screen content to call.
	 */
	fun handleBackPressed() = DialogUtil.showExitDialog(this)

	/**
	 * The three navigation methods differ only in the integer given to SignInNavigator together
	 * with the activity.
	 */
	fun navVPN() { SignInNavigator(this, 1).invoke() }

	fun navCreateTest() { SignInNavigator(this, 2).invoke() }

	fun signInAccountListNav() { SignInNavigator(this, 3).invoke() }

	/** Fills the server list: the typed-URL entry first, then the panel DNS table when its flag is on. */
	suspend fun fetchDnsData(dnsList: SnapshotStateList<ItemDns>, enabled: Boolean, table: String) = SignInOnCreateUsersLoader(dnsList, this, enabled, table)()

	/**
	 * Public composable wrappers expose the private OptionButton and QRCodeContainer to the screen
	 * content.
	 */
	@Composable
	fun optionButtonStatic(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = OptionButton(text, onClick, modifier)

	/**
	 * The QR card appears only for a non-empty qrLink, with qrLink as url, expiredLink as payment,
	 * appName as onClick and msgDevice as label.
	 */
	@Composable
	fun BottomContentRight(msgDevice: String, qrLink: String, appName: String, expiredLink: String) {
		if (qrLink.isNotEmpty()) QRCodeContainer(qrLink, expiredLink, appName, msgDevice)
	}

	/**
	 * Reorders arguments for LoginFormCard: url, onUrlChange and urlError fill the server slots,
	 * urlFocus becomes serverFocus and nameFocus becomes profileFocus.
	 */
	@Composable
	fun InputFieldsSection(
		name: String, onNameChange: (String) -> Unit, nameError: String?,
		url: String, onUrlChange: (String) -> Unit, urlError: String?,
		username: String, onUsernameChange: (String) -> Unit, usernameError: String?,
		password: String, onPasswordChange: (String) -> Unit, passwordError: String?,
		showServer: Boolean, onShowServerChange: (Boolean) -> Unit,
		dnsList: List<ItemDns>, dnsIndex: Int, onDnsIndexChange: (Int) -> Unit, isLoading: Boolean,
		nameFocus: FocusRequester, urlFocus: FocusRequester, usernameFocus: FocusRequester,
		passwordFocus: FocusRequester, loginFocus: FocusRequester, onLoginClick: () -> Unit
	) = LoginFormCard(name, onNameChange, nameError, username, onUsernameChange, usernameError, password,
		onPasswordChange, passwordError, url, onUrlChange, urlError, showServer, onShowServerChange, dnsList,
		dnsIndex, onDnsIndexChange, isLoading, nameFocus, usernameFocus, passwordFocus, urlFocus, loginFocus, onLoginClick)

	/** Login button: the form's states go to performLogin, which writes the field errors back. */
	fun handleLoginButtonClicked(
		dnsList: List<ItemDns>, nameFocus: FocusRequester, urlFocus: FocusRequester, usernameFocus: FocusRequester,
		passwordFocus: FocusRequester, name: MutableState<String>, url: MutableState<String>,
		username: MutableState<String>, password: MutableState<String>, selected: MutableState<Int>,
		nameError: MutableState<String?>, urlError: MutableState<String?>, usernameError: MutableState<String?>,
		passwordError: MutableState<String?>, loading: MutableState<Boolean>
	) = performLogin(this, name.value, username.value, password.value, url.value, selected.value, dnsList,
		selected.value == 0, { name.value = it }, { nameError.value = it }, { usernameError.value = it },
		{ passwordError.value = it }, { urlError.value = it }, nameFocus, usernameFocus, passwordFocus, urlFocus,
		{ loading.value = it })
}
