/*
 * Draws the body of the movie details screen for DetailsMovieActivity as a composable function. It
 * first draws BackgroundBlurLayer from streamIcon, then picks one of three views: a progress
 * indicator while loadingState is true, MovieSwipeDeck on a portrait non-TV device, or
 * SingleMovieDetailScreen otherwise. The TV check and the click lambdas are handed to composer.q
 * and read back with composer.x() on later calls.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import solvotor.pro.essenciais.utils.DeviceUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import unnamed.DetailsMovieAction

internal class DetailsMovieActivityContent(
    private val activity: DetailsMovieActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 (for example changed = 6, since 6 and 3 = 2)
        // and composer.i() is true, only composer.E() runs and no layer, indicator or screen is
        // drawn.
        if (((changed and 3) == 2) && composer.i()) {
            composer.E()
        } else {
            // Read on every invocation, so the layout choice follows the current orientation.
            val isLandscape = (composer.k(LocalConfiguration) as Configuration).orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            composer.M(-1302381840)
            var cached = composer.x()
            val empty = Composer.Companion.a
            // DeviceUtils.isTvDevice runs only when the read-back value is the
            // Composer.Companion.a marker; otherwise the earlier Boolean is reused.
            if (cached === empty) {
                cached = DeviceUtils.isTvDevice(activity)
                composer.q(cached)
            }
            val isTv = cached as Boolean
            composer.G()
            activity.BackgroundBlurLayer(activity.streamIcon, composer, 0)

            // Every composer.M opened in a branch is closed by a later composer.G, nested like
            // brackets; a new early exit must keep that pairing.
            if (activity.loadingState.value) {
                composer.M(-1718927549)
                val fillMax = SizeKt.c
                val box = BoxKt.d(Alignment.Companion.e, false)
                val hash1 = composer.l()
                // Folds the 64-bit value into an Int by XORing the high half into the low half,
                // e.g. 0x1_00000002 becomes 3.
                val id1 = (hash1 xor (hash1 ushr 32)).toInt()
                val map = composer.n()
                val modifier = ComposedModifierKt.d(composer, fillMax)
                val content = ComposeUiNode.Companion.b
                if (composer.j() == null) {
                    // Reports an invalid applier; does not return normally
                    ComposablesKt.b()
                } else {
                    composer.C()
                    if (composer.f()) {
                        composer.D(content)
                    } else {
                        composer.o()
                    }
                    Updater.c(composer, box, ComposeUiNode.Companion.f)
                    Updater.c(composer, map, ComposeUiNode.Companion.e)
                    Updater.a(composer, id1, ComposeUiNode.Companion.g)
                    Updater.b(composer, ComposeUiNode.Companion.h)
                    Updater.c(composer, modifier, ComposeUiNode.Companion.d)

                    ProgressIndicatorKt.a(
                        null,
                        MaterialTheme.a(composer).q,
                        0.0f,
                        0L,
                        0,
                        composer,
                        0,
                        29
                    )
                    composer.r()
                    composer.G()
                }
            } else {
                composer.M(-1718685718)
                // Example: an upright phone gives isLandscape false and isTv false, so the swipe
                // deck shows; a TV, or any landscape configuration, takes the single detail
                // screen.
                if (!isLandscape && !isTv) {
                    composer.M(-1718448909)
                    composer.M(-1302358143)
                    val openMore = composer.z(activity)
                    var lambda = composer.x()
                    // A new DetailsMovieAction is built and passed to composer.q only when
                    // composer.z(activity) is true or the read-back value is the marker; otherwise
                    // the earlier lambda is reused.
                    if (openMore || lambda === empty) {
                        lambda = DetailsMovieAction(activity, 16)
                        composer.q(lambda)
                    }
                    composer.G()
                    activity.MovieSwipeDeck(
                        lambda as Function0<Unit>,
                        composer,
                        0
                    )
                    composer.G()
                } else {
                    composer.M(-1718644085)
                    composer.M(-1302362015)
                    val openMore = composer.z(activity)
                    var lambda = composer.x()
                    if (openMore || lambda === empty) {
                        // Same rebuild rule as the swipe-deck branch, with 15 instead of 16.
                        lambda = DetailsMovieAction(activity, 15)
                        composer.q(lambda)
                    }
                    composer.G()
                    activity.SingleMovieDetailScreen(
                        isTv,
                        lambda as Function0<Unit>,
                        composer,
                        6
                    )
                    composer.G()
                }
                composer.G()
            }
        }
    }
}
