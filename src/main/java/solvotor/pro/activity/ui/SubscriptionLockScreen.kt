/*
 * Renders the full-screen lock screens that block the app when a subscription or reseller plan is
 * no longer active, and the focus-aware button they share. Each screen collects StateFlows from
 * SubscriptionViewModel and redraws on every change; a LaunchedEffect calls
 * ThemeHelper.redirectToStartScreen once the state becomes Active. Both screens end with a logout
 * action that runs clearSessionAndRestart, which wipes local data and relaunches the app in a
 * fresh task. SubscriptionLockScreen chooses its title and body from the current
 * SubscriptionState, and picks a two-panel layout for TV or a scrolling column for phones and
 * tablets.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import dagger.hilt.EntryPoints

import solvotor.pro.R
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.callback.Callback
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.player.TvChannelManager
import solvotor.pro.viewmodel.SubscriptionState
import solvotor.pro.viewmodel.SubscriptionViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine, since it switches dispatchers for the database wipe and the
 * relaunch. The steps before the try block run on whatever dispatcher the caller uses; from the
 * screens below that is the composition's scope.
 */
private suspend fun clearSessionAndRestart(
    context: Context,
    activity: AppCompatActivity,
    spHelper: SPHelper
) {
    val jsHelper = JSHelper(context)
    // Local state is cleared in a fixed order: channels, JS cache, session preferences, in-memory
    // lists, then the Room database. All of it happens before the new activity starts, so the next
    // screen does not read stale data.
    TvChannelManager.clearAllChannels(context)
    jsHelper.clearAllCache()
    spHelper.clearSession()
    Callback.clearCachedLists()
    try {
        // The database is looked up through a Hilt entry point because this top-level function
        // cannot have it injected.
        val appDatabase = EntryPoints
            .get(context.applicationContext, DatabaseEntryPoint::class.java)
            .appDatabase()
        // clearAllTables is a blocking Room call and must not run on the main thread, so it is
        // moved to IO.
        withContext(Dispatchers.IO) { appDatabase.clearAllTables() }
    } catch (e: Exception) {
        // A failed database wipe is only printed, so logout and the restart still go ahead.
        e.printStackTrace()
    }
    // Starting an activity and finishing the current one are UI operations, so they are switched
    // back to the main thread.
    withContext(Dispatchers.Main) {
        // isWelcomeShown is read after clearSession has already run, so the target activity
        // depends on what that flag holds once the session is cleared.
        val targetActivity = if (spHelper.isWelcomeShown()) {
            WelcomeSelectionActivity::class.java
        } else {
            SelectPlayerActivity::class.java
        }
        val intent = Intent(context, targetActivity).apply {
            // NEW_TASK with CLEAR_TASK removes every activity in the current task. Back from the
            // target screen therefore cannot return to the lock screen or earlier content.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("from", "")
        }
        context.startActivity(intent)
        // Finishes the lock-screen activity as well, in case it is not already removed along with
        // the cleared task.
        activity.finish()
    }
}

/**
 * Tela exibida quando o plano do revendedor venceu.
 */
@Composable
fun ResellerExpiredScreen(
    activity: AppCompatActivity,
    spHelper: SPHelper,
    isTv: Boolean,
    viewModel: SubscriptionViewModel = viewModel()
) {
    // LocalContext provides the context used to start activities and to wipe data on logout.
    val context = androidx.compose.ui.platform.LocalContext.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // Each collectAsState subscription recomposes the screen when its flow emits. subState drives
    // the redirect, isChecking drives the refresh button's label, and deviceId fills the text
    // below the message.
    val subState by viewModel.subscriptionState.collectAsState()
    val isChecking by viewModel.isLoading.collectAsState()
    val deviceId by viewModel.deviceId.collectAsState()

    // Se ativar novamente enquanto está nesta tela, libera acesso imediatamente
    androidx.compose.runtime.LaunchedEffect(subState) {
        // The effect is keyed on subState, so it runs again on every state change and also once on
        // first composition. If the state is already Active when the screen opens, the redirect
        // happens at once.
        if (subState is solvotor.pro.viewmodel.SubscriptionState.Active) {
            solvotor.pro.utils.helper.ThemeHelper.redirectToStartScreen(activity)
        }
    }

    // Back finishes the activity instead of popping to a screen that the lock is meant to hide.
    BackHandler { activity.finish() }

    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                androidx.compose.ui.graphics.Brush.verticalGradient(
                    listOf(Color.White, Color(0xFF030712))
                )
            ),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        // The content width depends on the device, and padding is applied inside that width. For a
        // 1000dp-wide TV screen the column is 600dp wide with 552dp of content; a phone uses 85%
        // instead.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth(if (isTv) 0.6f else 0.85f)
                .padding(24.dp)
                .verticalScroll(androidx.compose.foundation.rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = R.drawable.app_logo),
                contentDescription = "Logo",
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
            )

            Spacer(Modifier.height(24.dp))

            Text(
                text = "ASSINATURA EXPIRADA",
                color = Color(0xFFE50914),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = "Seu plano de assinatura venceu. Contate seu Fornecedor para renovar o acesso.",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(12.dp))

            // The device ID is shown so the user can quote it when contacting the provider to
            // renew.
            Text(
                text = "ID do Dispositivo: $deviceId",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            // On TV each button takes 0.5 of the column's content width (about 276dp in the 1000dp
            // example); on other devices it takes 0.8.
            Spacer(Modifier.height(36.dp))

            // Botão: Atualizar status
            ActionButton(
                label = if (isChecking) "ATUALIZANDO..." else "ATUALIZAR STATUS",
                onClick = { viewModel.refreshSubscriptionStatus() },
                modifier = Modifier.fillMaxWidth(if (isTv) 0.5f else 0.8f),
                isAccent = true
            )

            Spacer(Modifier.height(12.dp))

            // Botão: Encerrar App
            ActionButton(
                label = "SAIR DO APLICATIVO",
                onClick = { activity.finish() },
                modifier = Modifier.fillMaxWidth(if (isTv) 0.5f else 0.8f),
                isAccent = false
            )

            Spacer(Modifier.height(12.dp))

            // Botão: Sair da Conta
            ActionButton(
                label = "SAIR DA CONTA",
                onClick = {
                    scope.launch {
                        // The launch uses the composition's scope, so the coroutine is cancelled
                        // if this screen leaves composition before it completes.
                        clearSessionAndRestart(context, activity, spHelper)
                    }
                },
                modifier = Modifier.fillMaxWidth(if (isTv) 0.5f else 0.8f),
                isAccent = false
            )
        }
    }
}

/**
 * Lock screen for a user whose own access is blocked, with wording chosen from SubscriptionState:
 * Banned, TrialExpired, or any other state, which falls back to the expired-plan text. On TV it
 * offers logout and an in-app checkout; on other devices it adds a support chat link. Like
 * ResellerExpiredScreen, it leaves automatically when the state turns Active, and Back closes the
 * activity.
 */
@Composable
fun SubscriptionLockScreen(
    activity: AppCompatActivity,
    spHelper: SPHelper,
    isTv: Boolean,
    viewModel: SubscriptionViewModel = viewModel()
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val scope = rememberCoroutineScope()
    // Besides the subscription state and device ID, it reads userInfo for the checkout URL and
    // phoneNumber for the support link. username is collected but not displayed.
    val subState by viewModel.subscriptionState.collectAsState()
    val deviceId by viewModel.deviceId.collectAsState()
    val userInfo by viewModel.userInfo.collectAsState()
    val phone by viewModel.phoneNumber.collectAsState()
    val username by viewModel.username.collectAsState()

    // The redirect works as in ResellerExpiredScreen: it fires on first composition or on any
    // later emission of Active.
    androidx.compose.runtime.LaunchedEffect(subState) {
        if (subState is solvotor.pro.viewmodel.SubscriptionState.Active) {
            solvotor.pro.utils.helper.ThemeHelper.redirectToStartScreen(activity)
        }
    }

    BackHandler { activity.finish() }

    // The Pair holds (title, body) and is recomputed only when subState changes. Every state not
    // matched explicitly, including Active during the moment before the redirect, gets the
    // expired-plan text.
    val popupText = remember(subState) {
        when (subState) {
            is SubscriptionState.Banned ->
                "Acesso Suspenso" to "Sua conta foi suspensa pela administração. Se você acha que isso é um erro ou quer regularizar seu acesso, entre em contato com o suporte."
            is SubscriptionState.TrialExpired ->
                "Seu Teste Grátis Expirou" to "Seu período VIP de avaliação terminou. Ative uma assinatura oficial hoje mesmo para liberar mais de 15.000 conteúdos em 4K sem limites."
            else ->
                "Assinatura Expirada" to "Seu plano de assinatura venceu. Renove hoje mesmo para reestabelecer o acesso imediato ao catálogo completo de filmes, séries e canais."
        }
    }

    // Children of a Box are drawn in order, so the gradient Box is painted first and sits behind
    // the content that follows.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Degradê de fundo
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.White, Color(0xFF030712))))
        )

        // The TV Row splits its width by weight after the 48dp padding and the 48dp gap. With
        // weights 1.2 and 1, the message column gets 1.2/2.2, about 55%, and the renewal panel the
        // remaining 45%.
        if (isTv) {
            // Layout para TV
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(48.dp),
                horizontalArrangement = Arrangement.spacedBy(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Lado Esquerdo da TV: Aviso Principal e Ações
                Column(
                    modifier = Modifier
                        .weight(1.2f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.app_logo),
                        contentDescription = "Logo",
                        modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                    )
                    Spacer(Modifier.height(24.dp))
                    // The title is uppercased at display time, so the strings in popupText keep
                    // normal casing.
                    Text(
                        text = popupText.first.uppercase(),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = popupText.second,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(Modifier.height(12.dp))
                    // The device ID is repeated here in the TV layout so it stays visible without
                    // scrolling.
                    Text(
                        text = "ID do Dispositivo: $deviceId",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.height(36.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Apenas o botão de SAIR DA CONTA
                        ActionButton(
                            label = "SAIR DA CONTA",
                            onClick = {
                                scope.launch {
                                    // Logout on TV is the only action in the left column; there is
                                    // no support button in this layout.
                                    clearSessionAndRestart(context, activity, spHelper)
                                }
                            },
                            modifier = Modifier,
                            isAccent = false
                        )
                    }
                }

                // Lado Direito da TV: Bloco de Renovação Direta
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color.Black.copy(alpha = 0.04f))
                        .border(BorderStroke(1.dp, Color.Black.copy(alpha = 0.12f)), RoundedCornerShape(24.dp))
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The right panel is rounded by clipping before its translucent background and
                    // border are drawn, so both follow the same 24dp corners.
                    Text(
                        text = "RENOVAÇÃO DIRETA NA TV",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(20.dp))

                    // The renewal button below opens the checkout URL inside WebActivity rather
                    // than an external browser, with userInfo interpolated into the query string.
                    Text(
                        text = "Renove sua assinatura de forma rápida e segura diretamente pela tela da sua TV utilizando Pix ou Cartão.",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center
                    )

                    Spacer(Modifier.height(24.dp))

                    // Botão direto abrindo no WebView
                    ActionButton(
                        label = "PAGAR / RENOVAR AGORA",
                        onClick = {
                            solvotor.pro.activity.WebActivity.open(
                                context = context,
                                title = "Renovar Assinatura",
                                url = "https://checkout.example/checkout?reseller_phone=${userInfo}"
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        isAccent = true
                    )
                }
            }
        } else {
            // Layout em coluna para celular / tablet
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Phone and tablet layout: a scrollable, centered column, so the three buttons
                // remain reachable on short screens.
                Image(
                    painter = painterResource(id = R.drawable.app_logo),
                    contentDescription = "Logo",
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                )
                Spacer(Modifier.height(32.dp))
                Text(
                    text = popupText.first.uppercase(),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = popupText.second,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "ID do Dispositivo: $deviceId",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(36.dp))

                // Renovar Agora
                ActionButton(
                    label = "RENOVAR ASSINATURA",
                    onClick = { 
                        solvotor.pro.activity.WebActivity.open(
                            context = context,
                            title = "Renovar Assinatura",
                            url = "https://checkout.example/checkout?reseller_phone=${userInfo}"
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    isAccent = true
                )

                Spacer(Modifier.height(12.dp))

                // Botão WhatsApp
                ActionButton(
                    label = "FALE COM O SUPORTE",
                    onClick = {
                        val rawPhone = phone?.trim() ?: ""
                        val cleaned = rawPhone.replace(Regex("[^0-9]"), "")
                        if (cleaned.isNotEmpty()) {
                            // Only digits are kept before this check. If they start with 55 and
                            // are 12 or 13 long, they are used as is; otherwise 55 is prepended.
                            // For example, "12 345-6789" becomes 123456789 and then 55123456789,
                            // while 5512345678901 is kept unchanged. An empty or null phone
                            // produces no intent at all.
                            val normalized = if (cleaned.startsWith("55") && (cleaned.length == 12 || cleaned.length == 13)) cleaned else "55$cleaned"
                            val url = "https://api.whatsapp.com/send?phone=$normalized"
                            // The link is opened with a plain ACTION_VIEW intent, so the system
                            // chooses which installed app handles it.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            context.startActivity(intent)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    isAccent = false
                )

                Spacer(Modifier.height(12.dp))

                // Botão: Sair da Conta
                ActionButton(
                    label = "SAIR DA CONTA",
                    onClick = {
                        scope.launch {
                            clearSessionAndRestart(context, activity, spHelper)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    isAccent = false
                )
            }
        }
    }
}

// Botão com realce de foco
@Composable
fun ActionButton(label: String, isAccent: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Focus state is local to each button and is set by onFocusChanged below. On TV, D-pad
    // navigation moves focus, and the colours change to mark the selected button.
    var isFocused by remember { mutableStateOf(false) }

    // Fundo e contorno variam conforme o foco e o destaque
    val bgColor = if (isAccent) {
        // An accent button turns black when focused and otherwise uses the theme primary colour. A
        // normal button darkens its translucent black fill from 10% to 25% alpha.
        if (isFocused) Color.Black else MaterialTheme.colorScheme.primary
    } else {
        if (isFocused) Color.Black.copy(alpha = 0.25f) else Color.Black.copy(alpha = 0.1f)
    }

    // The border is black on any focused button. Unfocused, it matches the primary fill on accent
    // buttons or is a faint 20% black outline on the others.
    val borderColor = if (isFocused) {
        Color.Black
    } else {
        if (isAccent) MaterialTheme.colorScheme.primary else Color.Black.copy(alpha = 0.2f)
    }

    // The text is white whenever the fill is dark (accent, or focused) and black on the light
    // translucent fill.
    val txtColor = if (isFocused || isAccent) Color.White else Color.Black

    // Modifier order matters here. onFocusChanged sits before clickable so it sees the focus
    // target that clickable adds; clip comes before background so the fill is rounded; padding
    // comes after clickable so the padded area also responds to taps.
    Box(
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .clip(RoundedCornerShape(12.dp))
            .background(bgColor)
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = txtColor,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.SemiBold
        )
    }
}
