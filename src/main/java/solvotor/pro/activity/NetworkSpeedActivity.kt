package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import com.example.internet_speed_testing.InternetSpeedBuilder
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.ThemeHelper
import java.text.DecimalFormat

/**
 * Hosts the speed test screen. The test state is public because SpeedTestProgressListener writes
 * to it, and Compose recomposes on every change.
 */
class NetworkSpeedActivity : AppCompatActivity() {
    /**
     * Holds the needle angle in degrees from speedToAngle, not a speed. SpeedTestScreen animates
     * toward it.
     */
    val gaugeValue = mutableStateOf(0f)
    val downloadSpeedText = mutableStateOf("")
    val uploadSpeedText = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    val hasResult = mutableStateOf(false)
    /**
     * Decides which controls show. It is false before the first run and after stopSpeedTest, which
     * brings back the start button.
     */
    val isTesting = mutableStateOf(false)
    /** The listener of the run in progress; stopSpeedTest marks it stopped. */
    private var speedTestListener: SpeedTestProgressListener? = null

    /**
     * The five images are drawn in order with the same size, so each one covers the previous. Only
     * the last layer turns with angle.
     */
    @Composable
    fun SpeedGauge(angle: Float) {
        Box(modifier = Modifier.size(240.dp), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.gauge_bonus), null, modifier = Modifier.fillMaxSize())
            Image(
                painterResource(R.drawable.gauge_active),
                null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(Color(0xFF00E5FF))
            )
            Image(
                painterResource(R.drawable.gauge_background),
                null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(Color(0xFF00B0FF))
            )
            Image(
                painterResource(R.drawable.gauge_default),
                null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.8f))
            )
            // Rotation is applied around the centre of the 240dp box, so the artwork's zero
            // position matches angle 0.
            Image(
                painterResource(R.drawable.gauge_mid),
                null,
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(angle),
                colorFilter = ColorFilter.tint(Color(0xFF00E5FF))
            )
        }
    }

    @Composable
    fun SpeedTestControls(requestFocus: Boolean) {
        var isFocused by remember { mutableStateOf(false) }
        // The requester is created only when focus is asked for. Each call site passes a fixed
        // value, so the remember stays stable across recompositions.
        val focusRequester = if (requestFocus) remember { FocusRequester() } else null

        // While a test runs, the start button is swapped for the result text and a stop button.
        if (!isTesting.value) {
            val modifier =
                Modifier.onFocusChanged { isFocused = it.isFocused }.let { mod ->
                    if (requestFocus && focusRequester != null) {
                        mod.focusRequester(focusRequester)
                    } else {
                        mod
                    }
                }

            TvTouchSurface(
                modifier = modifier,
                onClick = ::runSpeedTest,
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors =
                    ClickableSurfaceDefaults.colors(
                        containerColor = Color(0xFF00E5FF),
                        focusedContainerColor = Color(0xFF00C853),
                    ),
                border =
                    ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, Color.Transparent),
                        ),
                        focusedBorder = Border(
                            border = BorderStroke(2.dp, Color.White),
                        ),
                    ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spinner replaces the icon while isLoading is set. stopSpeedTest clears
                    // it.
                    if (isLoading.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bolt),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = getString(R.string.se_play),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            if (focusRequester != null) {
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            }
        } else {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = downloadSpeedText.value,
                    color = Color(0xFFFF9800),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = uploadSpeedText.value,
                    color = Color(0xFFFF9800),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(16.dp))
                TvTouchSurface(
                    onClick = ::stopSpeedTest,
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                    colors =
                        ClickableSurfaceDefaults.colors(
                            containerColor = Color.White.copy(alpha = 0.1f),
                            focusedContainerColor = Color(0xFF00E5FF),
                        ),
                    border =
                        ClickableSurfaceDefaults.border(
                            border = Border(
                                border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f)),
                            ),
                            focusedBorder = Border(
                                border = BorderStroke(2.dp, Color.White),
                            ),
                        ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                    content = { Text("Stop Test") },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A TV is locked to landscape. Other devices may rotate, and SpeedTestScreen re-reads the
        // orientation on each recomposition.
        requestedOrientation =
            if (DeviceUtils.isTvDevice(this)) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        enableEdgeToEdge()
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        // Content is set last, so it is created after the window flags above are applied.
        setContent { AppTheme(false) { SpeedTestScreen() } }
    }

    @Composable
    private fun SpeedTestScreen() {
        val context = LocalContext.current
        // Device type is read once per composition, while orientation below is re-read so a
        // rotation swaps the layout.
        val isTv = remember { DeviceUtils.isTvDevice(context) }
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // A result of 0 means there is no theme resource, and the gradient below is drawn instead.
        val themeRes = remember { ThemeHelper.getThemeStyleRes(this) }
        // Eases the needle over 500 ms toward each new gaugeValue, so it sweeps between progress
        // callbacks instead of jumping.
        val targetRotationVal by animateFloatAsState(
            targetValue = gaugeValue.value,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "needleRotation",
        )

        Box(modifier = Modifier.fillMaxSize()) {
            if (themeRes != 0) {
                ResponsiveAndroidView(themeResId = themeRes, modifier = Modifier.fillMaxSize())
            } else {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color(0xFF03091E),
                                        Color(0xFF0B1536),
                                    ),
                                ),
                            ),
                )
            }

            // The 65% overlay sits above whichever background was chosen, so the text reads the
            // same on both.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.65f)),
            )

            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            vertical = 12.dp,
                            horizontal = if (isTv) 24.dp else 16.dp,
                        ),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The on-screen back button appears only off TV. On TV the BACK key is handled
                    // in onKeyDown.
                    if (!isTv) {
                        Box(
                            modifier =
                                Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(Color.White.copy(alpha = 0.1f))
                                    .clickable { finish() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_arrow_left),
                                contentDescription = "Back",
                                modifier = Modifier.size(24.dp),
                            )
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_bolt),
                        contentDescription = "Speed Test Logo",
                        modifier = Modifier.size(32.dp),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = getString(R.string.se_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // TV or landscape places gauge and controls side by side in a 1 : 1.3 width split.
                // Portrait stacks them in a 1.2 : 0.8 height split.
                if (isTv || isLandscape) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .fillMaxSize(1f)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White.copy(alpha = 0.03f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            SpeedGauge(angle = targetRotationVal)
                        }

                        Spacer(modifier = Modifier.width(16.dp))

                        Column(
                            modifier =
                                Modifier
                                    .weight(1.3f)
                                    .fillMaxSize(1f)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White.copy(alpha = 0.03f))
                                    .padding(24.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Only the TV layout passes a focus requester to the button.
                            SpeedTestControls(requestFocus = isTv)
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1.2f)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White.copy(alpha = 0.03f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            SpeedGauge(angle = targetRotationVal)
                        }

                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .weight(0.8f)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White.copy(alpha = 0.03f))
                                    .padding(16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            SpeedTestControls(requestFocus = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * All previous output and the needle are reset before the builder starts, so results from an
     * earlier run never mix with the new callbacks.
     */
    private fun runSpeedTest() {
        isLoading.value = true
        isTesting.value = true
        downloadSpeedText.value = ""
        uploadSpeedText.value = ""
        gaugeValue.value = 0f
        // Sizes are in bytes and intervals in milliseconds, following the setter names. Progress
        // arrives through SpeedTestProgressListener, which holds this activity.
        InternetSpeedBuilder(this)
            .setFileSizeInBytes(200000L)
            .setDownloadUrl("https://proof.ovh.net/files/10Mb.dat")
            .setUploadUrl("https://proof.ovh.net/files/10Mb.dat")
            .setRepeatInterval(2000L)
            .setRepeatWholeProcess(false)
            .setRepeatTime(1L)
            .setOnEventInternetSpeedListener(SpeedTestProgressListener(this).also { speedTestListener = it })
            .start()
    }

    /**
     * The running test's reports stop reaching the screen, and the flags change. hasResult is set
     * even when no progress has arrived.
     */
    private fun stopSpeedTest() {
        speedTestListener?.stopped = true
        isLoading.value = false
        isTesting.value = false
        hasResult.value = true
    }

    /**
     * Uses decimal steps of 1000 with two decimals. For example, 2,500,000 gives "2.50 MB/s", 999
     * gives "999.00 B/s", and 1,000 gives "1.00 KB/s".
     */
    fun formatSpeed(bytesPerSecond: Double): String {
        // Zero and negative input give a fixed text and never reach the formatter.
        if (bytesPerSecond <= 0) return "0 B/s"
        val df = DecimalFormat("0.00")
        return when {
            // Checks go from the largest unit down, so the first matching threshold picks the
            // unit.
            bytesPerSecond >= 1_000_000_000_000 -> "${df.format(bytesPerSecond / 1_000_000_000_000L)} TB/s"
            bytesPerSecond >= 1_000_000_000 -> "${df.format(bytesPerSecond / 1_000_000_000L)} GB/s"
            bytesPerSecond >= 1_000_000 -> "${df.format(bytesPerSecond / 1_000_000L)} MB/s"
            bytesPerSecond >= 1_000 -> "${df.format(bytesPerSecond / 1_000L)} KB/s"
            else -> "${df.format(bytesPerSecond)} B/s"
        }
    }

    /**
     * The saved locale is applied to the base context before super, so getString on this activity
     * resolves in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Only key-down events are handled. HOME opens the start screen, BACK finishes this screen,
     * and both are consumed. All other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.launchStartScreen(this)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Piecewise mapping of a speed onto the gauge needle angle in degrees.
    fun speedToAngle(bytesPerSecond: Float): Int {
        // The pieces meet at their edges: 1 gives 30, 10 gives 90, 30 gives 150, 50 gives 180, and
        // 100 gives 240. In between, 20 gives 90 + 10 × 3 = 120. Fractions are cut off, so 0.5
        // gives 15.
        return when {
            bytesPerSecond <= 0 -> 0
            bytesPerSecond <= 1 -> (bytesPerSecond * 30).toInt()
            bytesPerSecond <= 10 -> (bytesPerSecond * 6 + 30).toInt()
            bytesPerSecond <= 30 -> (90 + (bytesPerSecond - 10) * 3).toInt()
            bytesPerSecond <= 50 -> (150 + (bytesPerSecond - 30) * 1.5).toInt()
            bytesPerSecond <= 100 -> (180 + (bytesPerSecond - 50) * 1.2).toInt()
            else -> 240
        }
    }
}

/**
 * The label carries its own 16dp by 8dp padding, so the hosting Box needs no inner padding for it.
 */
private val networkSpeedLambda: @Composable BoxScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "RETESTAR",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
