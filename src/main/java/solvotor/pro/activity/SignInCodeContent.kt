/*
 * Builds a code-login screen in Compose, with two side-by-side panes in landscape and a single
 * scrolling column in portrait. Dependencies come from Hilt entry points resolved on the
 * application context. Most UI pieces and actions are delegated to the SignInCodeActivity passed
 * in: the QR container, the code form, the option buttons, sync, submission and navigation. Screen
 * state lives in remembered MutableStates, some seeded once from activity.spHelper. The code form
 * writes autoLoginCodeState, and submitCode receives the state holders themselves so it can update
 * them. A sync runs when the screen first enters composition and again on each "Atualizar" press,
 * and an embedded Android view sits at the bottom in both layouts.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.MaterialTheme
import dagger.hilt.EntryPoints
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.launch

/**
 * Holds the constructor arguments and emits the screen when the instance is invoked inside a
 * composition; requestFocus both gates the initial focus request and is forwarded to
 * qrCodeContainer.
 */
internal class SignInCodeContent(
  private val requestFocus: Boolean,
  private val activity: SignInCodeActivity
) {
  /**
   * As an operator invoke, an instance can be called like a composable function, for example
   * content(), from a composable scope.
   */
  @Composable
  operator fun invoke() {
    val context = LocalContext.current
    // Reading LocalConfiguration subscribes to configuration changes, so a new orientation
    // recomposes into the other layout branch below.
    val isLandscape = LocalConfiguration.current.orientation ==
      Configuration.ORIENTATION_LANDSCAPE
    // remember has no keys, so the entry point lookup runs once while this composable stays in
    // composition rather than on every recomposition.
    val repository =
      remember {
        EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java)
          .apiRepository()
      }
    // Coroutines launched from this scope by the "Atualizar" buttons are cancelled when this
    // composable leaves composition.
    val scope = rememberCoroutineScope()
    val manager =
      remember {
        EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java)
          .configManager()
      }
    // Each new configState emission recomposes the screen, and isMaintenanceEnabled decides in
    // both layouts whether the QR container is shown.
    val configState by manager.configState.collectAsState()
    // A null device name becomes "N/A", so loadingState would then be the stored error text
    // followed by "N/A", for example "" + "N/A" = "N/A" when no error is stored.
    val deviceName = remember { DeviceUtils.getDeviceName(context) ?: "N/A" }
    val spHelper = activity.spHelper
    // These three states are seeded once from spHelper, with null turned into an empty string;
    // later spHelper changes do not reach them while this composable stays in composition.
    val code = remember { mutableStateOf(spHelper.getCode() ?: "") }
    val errorState = remember { mutableStateOf(spHelper.getError() ?: "") }
    // The stored value with the device name appended
    val loadingState = remember { mutableStateOf(errorState.value + deviceName) }
    val dialogState = remember { mutableStateOf(spHelper.getDialogText() ?: "") }
    // Holds the text typed into the code form, starting empty, and is handed to submitCode as a
    // MutableState so submission can read or change it.
    val autoLoginCodeState = remember { mutableStateOf("") }
    // null means there is no result to show; the form's change callback resets it on every edit.
    val onSuccessState = remember { mutableStateOf<String?>(null) }
    // Passed by value to codeFormCard for display and as a MutableState to submitCode, which can
    // update it.
    val flagState = remember { mutableStateOf(false) }
    // requester and requester1 go to codeFormCard in both layouts, while requester2 to requester4
    // are attached only to the landscape option buttons.
    val requester = remember { FocusRequester() }
    val requester1 = remember { FocusRequester() }
    val requester2 = remember { FocusRequester() }
    val requester3 = remember { FocusRequester() }
    val requester4 = remember { FocusRequester() }
    // Because codeFormCard receives requester in both branches, the node exists in either
    // orientation when this one-time effect asks for focus.
    LaunchedEffect(Unit) { if (requestFocus) requester.requestFocus() }
    // Back skips any navigation stack handling and closes the activity directly.
    BackHandler { activity.finish() }
    // Keyed on Unit, this initial sync runs once on entering composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) { activity.performSync(repository) }
    // A theme value of 0 means no themed background, so the solid dark colour below is drawn
    // instead.
    val themeStyle = remember { ThemeHelper.getBackground(activity) }
    // Children stack in order: background, darkening overlay, then the content column on top.
    Box(modifier = Modifier.fillMaxSize()) {
      if (themeStyle != 0) {
        ThemeBackground(themeStyle, Modifier.fillMaxSize())
      } else {
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF03091E)))
      }
      // Darkening overlay drawn above the background
      Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f)))
      // SpaceBetween plus the weight(1f) child lets the layout area take all spare height, which
      // pushes the AndroidView at the end to the bottom edge.
      Column(
        modifier =
          Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        content = {
          val horizontal = Alignment.CenterHorizontally
          val vertical = Alignment.CenterVertically
          if (isLandscape) {
            // After the 24dp gap, the left pane takes 45% of the remaining width and the right
            // pane 55%; only the right pane scrolls.
            Row(
              modifier =
                Modifier
                  .weight(1f)
                  .fillMaxWidth()
                  .padding(24.dp, 16.dp),
              verticalAlignment = vertical,
              horizontalArrangement = Arrangement.spacedBy(24.dp),
              content = {
                Column(
                  modifier =
                    Modifier
                      .weight(0.45f)
                      .fillMaxHeight(),
                  horizontalAlignment = horizontal,
                  verticalArrangement = Arrangement.Center,
                  content = {
                    if (configState.isMaintenanceEnabled) {
                      // Reading each .value here means a change to any of these states recomposes
                      // this call with the new text.
                      activity.qrCodeContainer(
                        loadingState.value,
                        errorState.value,
                        code.value,
                        deviceName,
                        dialogState.value,
                        requestFocus
                      )
                      // Spacing between the QR block and the option row below it.
                      Spacer(Modifier.height(12.dp))
                    } else {
                      // In landscape the logo and title appear only when maintenance mode is off
                      // and take the place of the QR block.
                      Image(
                        painter = painterResource(2131231449),
                        contentDescription = "Logo",
                        modifier = Modifier.size(70.dp).clip(CircleShape)
                      )
                      // Separates the logo from the title beneath it.
                      Spacer(modifier = Modifier.height(12.dp))
                      // The title text is looked up through the activity by numeric resource id.
                      Text(
                        activity.getString(2131951662),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                      )
                      // Spacing before the option row that follows in both cases.
                      Spacer(modifier = Modifier.height(16.dp))
                    }
                    Row(
                      verticalAlignment = vertical,
                      horizontalArrangement = Arrangement.spacedBy(12.dp),
                      content = {
                        if (activity.spHelper.isVpnEnabled() == true) {
                          // The == true comparison treats a null result as disabled, so the VPN
                          // button appears only for an explicit true.
                          activity.optionButton(
                            "VPN",
                            Modifier.focusRequester(requester4)
                          ) { activity.launchOpenVpn() }
                        }
                        activity.optionButton(
                          "Atualizar",
                          Modifier.focusRequester(requester3)
                        ) { scope.launch { activity.performSync(repository) } }
                        activity.optionButton(
                          "Lista de Contas",
                          Modifier.focusRequester(requester2)
                        ) { activity.launchSelectPlayer() }
                      }
                    )
                  }
                )
                Column(
                  modifier =
                    Modifier
                      .weight(0.55f)
                      .fillMaxHeight()
                      .verticalScroll(rememberScrollState()),
                  verticalArrangement = Arrangement.Center,
                  horizontalAlignment = horizontal,
                  content = {
                    Text(
                      "Login por C\u00f3digo",
                      modifier = Modifier.padding(bottom = 12.dp),
                      color = MaterialTheme.colorScheme.onBackground,
                      fontWeight = FontWeight.Bold,
                      style = MaterialTheme.typography.headlineSmall
                    )
                    activity.codeFormCard(
                      autoLoginCodeState.value,
                      { p1 ->
                        autoLoginCodeState.value = p1
                        // Clearing the result on every keystroke hides any previous submission
                        // outcome as soon as the user edits the code.
                        onSuccessState.value = null
                      },
                      onSuccessState.value,
                      flagState.value,
                      requester,
                      requester1,
                      { activity.submitCode(repository, autoLoginCodeState, onSuccessState, flagState) }
                    ) { activity.openLogin() }
                  }
                )
              }
            )
          } else {
            // In portrait the whole content scrolls, and the logo and title are always shown,
            // unlike landscape where they depend on maintenance mode.
            Column(
              modifier =
                Modifier
                  .weight(1f)
                  .fillMaxWidth()
                  .padding(16.dp)
                  .verticalScroll(rememberScrollState()),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = horizontal,
              content = {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.Center,
                  verticalAlignment = vertical,
                  content = {
                    Image(
                      painter = painterResource(2131231449),
                      contentDescription = "Logo",
                      modifier = Modifier.size(44.dp).clip(CircleShape)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                      activity.getString(2131951662),
                      color = MaterialTheme.colorScheme.onBackground,
                      fontWeight = FontWeight.Bold,
                      style = MaterialTheme.typography.titleLarge
                    )
                  }
                )
                Spacer(modifier = Modifier.height(24.dp))
                if (configState.isMaintenanceEnabled) {
                  // The QR block appears only in maintenance mode; there is no replacement content
                  // here when it is off.
                  activity.qrCodeContainer(
                    loadingState.value,
                    errorState.value,
                    code.value,
                    deviceName,
                    dialogState.value,
                    requestFocus
                  )
                  // Spacing between the QR block and the code form.
                  Spacer(modifier = Modifier.height(20.dp))
                }
                activity.codeFormCard(
                  autoLoginCodeState.value,
                  { p1 ->
                    autoLoginCodeState.value = p1
                    // Same reset as the landscape form, so both layouts clear the result on edit.
                    onSuccessState.value = null
                  },
                  onSuccessState.value,
                  flagState.value,
                  requester,
                  requester1,
                  { activity.submitCode(repository, autoLoginCodeState, onSuccessState, flagState) },
                  { activity.openLogin() }
                )
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                  modifier = Modifier.fillMaxWidth(),
                  verticalArrangement = Arrangement.spacedBy(8.dp),
                  horizontalAlignment = horizontal,
                  content = {
                    Row(
                      horizontalArrangement = Arrangement.spacedBy(12.dp),
                      content = {
                        if (spHelper.isVpnEnabled() == true) {
                          // Portrait buttons go through the static renderOptionButton and attach
                          // no focus requesters; "Lista de Contas" sits on its own row at 90%
                          // width under the VPN and "Atualizar" pair.
                          SignInCodeActivity.renderOptionButton(
                            activity,
                            "VPN",
                            { activity.launchOpenVpn() }
                          )
                        }
                        SignInCodeActivity.renderOptionButton(
                          activity,
                          "Atualizar",
                          { scope.launch { activity.performSync(repository) } }
                        )
                      }
                    )
                    SignInCodeActivity.renderOptionButton(
                      activity,
                      "Lista de Contas",
                      { activity.launchSelectPlayer() },
                      Modifier.fillMaxWidth(0.9f)
                    )
                  }
                )
                Spacer(modifier = Modifier.height(24.dp))
              }
            )
          }
          AndroidView(
            factory = { viewContext -> activity.createEmbeddedView(viewContext) },
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
          )
        }
      )
    }
  }
}
