/*
 * Shows a full-screen sync screen while SyncViewModel loads content, then opens the next activity
 * once the sync reports completion. onCreate sets the orientation and window options and composes
 * showCineSyncScreen, which collects the view model's syncState in a lifecycle-aware way. One
 * state object drives the animated progress bar, the three step rows and the status line, through
 * showSyncProgress, showSyncItem and showStatusText. When isCompleted becomes true, a
 * LaunchedEffect reads the login type and theme index from SPHelper, picks the target activity,
 * starts it in a cleared task and finishes this one.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.BlackPantherActivity
import solvotor.pro.activity.ui.ChristmasActivity
import solvotor.pro.activity.ui.GlossyActivity
import solvotor.pro.activity.ui.HalloweenActivity
import solvotor.pro.activity.ui.MovieUiActivity
import solvotor.pro.activity.ui.OneUIActivity
import solvotor.pro.activity.ui.RamadanActivity
import solvotor.pro.activity.ui.SportsActivity
import solvotor.pro.activity.ui.VUIActivity
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.viewmodel.SyncViewModel
import kotlin.math.max
import kotlin.math.min

@AndroidEntryPoint
class DataSyncActivity : Hilt_DataSyncActivity() {

    private val viewModel: SyncViewModel by viewModels()

    /**
     * The saved locale has to be applied to the base context here, before the activity is
     * attached, so that the resources and configuration this activity resolves later follow it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Draws a rounded progress bar and a percentage label. Progress arrives as a lambda, so the
     * state read happens inside this composable. The displayed value glides over 800 ms toward
     * each new target, so a jump from 0.2 to 0.6 animates smoothly instead of snapping.
     */
    @Composable
    fun showSyncProgress(progressProvider: () -> Float) {
        val currentProgress = progressProvider()
        val animatedProgress by animateFloatAsState(
            targetValue = currentProgress,
            animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
            label = "syncProgress"
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.85f)
                    .height(12.dp)
                    .shadow(elevation = 8.dp, shape = RoundedCornerShape(6.dp), clip = false, ambientColor = Color(0xFF22D3EE), spotColor = Color(0xFF3B82F6))
            ) {
                Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Pins the animated value to the 0 to 1 range, so that an incoming value such
                    // as 1.3 or -0.1 cannot draw a fill wider than the track or with a negative
                    // width.
                    val p = min(1f, max(0f, animatedProgress))

                    // Track — fundo escuro e suave
                    drawRoundRect(
                        color = Color(0xFF101010),
                        topLeft = Offset(0f, 0f),
                        size = Size(size.width, size.height),
                        cornerRadius = CornerRadius(size.height / 2)
                    )

                    // The gradient ends where the fill ends, so all three colours always fit
                    // inside the filled part. On a 300 px track at p = 0.5, the gradient runs from
                    // 0 to 150 px.
                    val greenBrush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF003E00),
                            Color(0xFF00E0B6),
                            Color(0xFF00FF88)
                        ),
                        startX = 0f,
                        endX = size.width * p
                    )

                    // Barra de progresso com cantos arredondados
                    drawRoundRect(
                        brush = greenBrush,
                        topLeft = Offset(0f, 0f),
                        size = Size(size.width * p, size.height),
                        cornerRadius = CornerRadius(size.height / 2)
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The label follows the animated value, not the raw target, and truncates it. An
            // animated value of 0.456 reads as 45%, and the label counts up along with the bar.
            Text(
                text = "${(animatedProgress * 100).toInt()}%",
                modifier = Modifier.graphicsLayer(alpha = 0.8f),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color(0xFF22D3EE),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Default,
                    letterSpacing = 1.sp
                )
            )
        }
    }

    /**
     * Builds the whole screen from model.syncState and handles navigation once the sync finishes.
     * Every visual piece below reads from the same state snapshot, so the bar, the steps and the
     * status text stay consistent with each other.
     */
    @Composable
    fun showCineSyncScreen(model: SyncViewModel) {
        val state by model.syncState.collectAsStateWithLifecycle()

        // Keyed on isCompleted, so the effect restarts only when that flag changes. It acts only
        // on the true value, which makes navigation happen once per completion rather than on
        // every recomposition.
        LaunchedEffect(state.isCompleted) {
            if (state.isCompleted) {
                val spHelper = SPHelper(this@DataSyncActivity)
                val loginType = spHelper.getLoginType()

                // Login types "single_stream" and "playlist" each go to a fixed activity. "one_ui"
                // and "stream" choose an activity by theme index, and any other value, including
                // an unset one, goes to SelectPlayerActivity.
                val nextIntent = when (loginType) {
                    "single_stream" -> Intent(this@DataSyncActivity, SingleStreamActivity::class.java)
                    "playlist" -> Intent(this@DataSyncActivity, PlaylistActivity::class.java)
                    "one_ui", "stream" -> {
                        // Starts from the theme index saved in preferences. It is a var because
                        // the file check below may replace it.
                        var themeIndex = spHelper.getTheme()
// The first line of the theme_override file, when present, replaces the saved theme index
try { java.io.File(filesDir, "theme_override").takeIf { it.exists() }?.let {
    // Only the first line is read. The reader is closed right after that read.
    val r = java.io.BufferedReader(java.io.InputStreamReader(it.inputStream(), Charsets.UTF_8)); val s = r.readLine(); r.close(); 
    // Whitespace is trimmed, so a line of " 3 " selects index 3 (BlackPantherActivity). A blank
    // line leaves the saved index alone. Text that is not an integer, such as "abc", throws
    // NumberFormatException before the assignment. The catch swallows it, so the saved index stays
    // in effect.
    if (!s.isNullOrBlank()) themeIndex = s.trim().toInt() } } catch (_: Exception) {}
                        // Indices 1 through 9 each map to one themed activity. Any other value,
                        // such as 0, a negative number or 10, falls back to OneUIActivity, the
                        // same activity as index 1.
                        when (themeIndex) {
                            1 -> Intent(this@DataSyncActivity, OneUIActivity::class.java)
                            2 -> Intent(this@DataSyncActivity, GlossyActivity::class.java)
                            3 -> Intent(this@DataSyncActivity, BlackPantherActivity::class.java)
                            4 -> Intent(this@DataSyncActivity, MovieUiActivity::class.java)
                            5 -> Intent(this@DataSyncActivity, VUIActivity::class.java)
                            6 -> Intent(this@DataSyncActivity, ChristmasActivity::class.java)
                            7 -> Intent(this@DataSyncActivity, HalloweenActivity::class.java)
                            8 -> Intent(this@DataSyncActivity, RamadanActivity::class.java)
                            9 -> Intent(this@DataSyncActivity, SportsActivity::class.java)
                            else -> Intent(this@DataSyncActivity, OneUIActivity::class.java)
                        }
                    }
                    else -> Intent(this@DataSyncActivity, SelectPlayerActivity::class.java)
                }
                // CLEAR_TASK together with NEW_TASK empties the existing task before the next
                // activity starts. Pressing back from the next screen therefore cannot return to
                // this sync screen.
                nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                nextIntent.putExtra("from", "")
                startActivity(nextIntent)
                // Ends this activity directly, in addition to the task clear above.
                finish()
            }
        }

        // A slow breathing effect for the loader. The scale moves from 1.0 to 1.05 over 2.5 s and
        // then reverses, so one full in-and-out cycle takes 5 s and repeats for as long as the
        // screen is shown.
        val infiniteTransition = rememberInfiniteTransition(label = "lottieBreathing")
        val scale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.05f,
            animationSpec = infiniteRepeatable(
                animation = tween(2500, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "scale"
        )

        // The composition loads asynchronously and is null until it is ready. LottieAnimation
        // draws nothing for a null composition, so the area stays empty until loading finishes.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loadingtmdbloader))

        // focusable() lets the root box take focus, which gives key-driven input, as on a TV
        // remote, something to land on.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color(0xFF0B1026), Color(0xFF000000))
                    )
                )
                .focusable(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp).zIndex(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the animation area whatever height is left after the texts, the
                // bar and the card are measured. On short screens the animation therefore shrinks
                // first.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(bottom = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A square glow sized from the available height. It is declared before the
                    // animation, so it draws underneath it.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFF22D3EE).copy(alpha = 0.12f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )

                    // The scale is applied in graphicsLayer, so the 5% growth changes only how the
                    // animation is drawn, not its layout size. Surrounding elements do not shift
                    // while it breathes.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.fillMaxHeight().aspectRatio(1f).graphicsLayer(
                            scaleX = scale,
                            scaleY = scale
                        ),
                    )
                }

                Text(
                    text = "CineSync Experience",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = Color(0xFF22D3EE),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.5.sp
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = "Preparando a sua plataforma de streaming premium...",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontWeight = FontWeight.Light,
                        letterSpacing = 1.5.sp
                    )
                )

                Spacer(modifier = Modifier.height(36.dp))

                // Passing a lambda instead of the value lets showSyncProgress read state.progress
                // itself, inside its own scope.
                showSyncProgress({ state.progress })

                Spacer(modifier = Modifier.height(28.dp))

                // Lista de Etapas com Estilo
                Card(
                    modifier = Modifier
                        .fillMaxWidth(0.85f),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White.copy(alpha = 0.03f)
                    ),
                    border = BorderStroke(
                        1.dp,
                        Color.White.copy(alpha = 0.1f)
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each row compares its own index with currentStep, and a row counts as
                        // completed once currentStep is past its index. With currentStep = 2, row
                        // 1 shows the check, row 2 the spinner, and row 3 is dimmed. Rows 2 and 3
                        // read state.currentStep directly, which is the same value as step.
                        val step = state.currentStep
                        showSyncItem(1, "Download de Séries", R.drawable.series_icon_new, step, step > 1)
                        showSyncItem(2, "Download de Filmes (VOD)", R.drawable.movies_icon, state.currentStep, state.currentStep > 2)
                        showSyncItem(3, "Download de Canais ao Vivo", R.drawable.live, state.currentStep, state.currentStep > 3)
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The status message comes straight from the view model and is read through a
                // lambda, the same way as the progress.
                showStatusText({ state.statusText })
            }
        }
    }

    /**
     * Shows the view model's status message centred, using the theme's onSurface colour at 85%
     * opacity.
     */
    @Composable
    fun showStatusText(statusTextProvider: () -> String) {
        Text(
            text = statusTextProvider(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                fontWeight = FontWeight.Medium
            )
        )
    }

    /**
     * Renders one step row. Its colour, weight and trailing indicator depend on whether the step
     * is done, active or still pending.
     */
    @Composable
    fun showSyncItem(
        index: Int,
        label: String,
        iconRes: Int,
        currentStep: Int,
        completed: Boolean
    ) {
        val isCurrent = currentStep == index
        // Completion is checked first, so a row that is both current and completed shows green.
        // Pending rows are white at 30% opacity.
        val color = when {
            completed -> Color(0xFF00E676) // Green completed
            isCurrent -> Color(0xFF22D3EE) // Cyan active
            else -> Color.White.copy(alpha = 0.3f) // Opaco / cinza
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The circular badge behind the icon uses the row colour at 15% opacity, so the badge
            // tint changes together with the row state.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = color
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) lets the label take the space between the badge and the trailing
            // indicator, which keeps every indicator aligned to the right edge.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = color,
                    fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal
                )
            )

            // Completed rows show a check icon and the active row shows a small spinner. Pending
            // rows show nothing at the end.
            if (completed) {
                Icon(
                    painter = painterResource(R.drawable.round_check_24),
                    contentDescription = "Concluído",
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF00E676)
                )
            } else if (isCurrent) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                    color = Color(0xFF22D3EE)
                )
            }
        }
    }

    /**
     * Configures the window first and then composes the screen, so these settings are already in
     * place for the first frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // On a television the screen is locked to landscape. On other devices the orientation is
        // left unspecified, so the system and the user decide it.
        if (DeviceUtils.isTelevision(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }

        // These window helpers run after super.onCreate and before setContent, so whatever they
        // set is active before any content appears.
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.applyEdgeToEdge(this)
        IfSupported.keepScreenOn(this)

        // The light variant of AppTheme is used. Most colours on this screen are hard-coded, so
        // only the texts based on colorScheme.onSurface follow the theme.
        setContent {
            AppTheme(darkTheme = false) {
                showCineSyncScreen(viewModel)
            }
        }
    }
}
