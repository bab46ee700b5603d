package solvotor.pro.activity

import android.content.Context
import android.os.StrictMode
import android.view.View
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import solvotor.pro.R
import solvotor.pro.activity.ui.components.BaseComponentsKt
import solvotor.pro.essenciais.theme.ThemeEngine
import solvotor.pro.viewmodel.LauncherConfigState
import unnamed.ComposeHelpers
import unnamed.ComposeLambdaDispatcher2
import unnamed.LottieUrlLambda

/**
 * Launcher screen for a loaded config. It has a background drawable and view, a dimming layer, a
 * centred column with the logo view and optional progress, and a bottom pill with an icon and a
 * label.
 */
internal class LauncherActivityOnCreateSuccess(
    private val activity: LauncherActivity,
    private val successState: LauncherConfigState.Success
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the root content: low bits of changed equal 2 and composer.i() is
        // true.
        if (((changed and 3).toLong() == 2L && composer.i())) {
            composer.E()
            return
        }

        composer.M(-1896001641)
        val cachedBackground = composer.x()
        val success = successState
        val activityRef = activity
        val companion = Composer.Companion
        // Computed only when composer.x() returns Composer.Companion.a. Otherwise the stored Int
        // is reused, so themeMode and theme_page are read once per stored value rather than on
        // every pass.
        val backgroundValue = if (cachedBackground == companion.a) {
            val theme = success.themeMode
            // themeMode 2 selects lux and 3 selects ultra. Any other mode uses the saved
            // theme_page, where 1, 2 and 3 map to cosmic, emerald and gold. Anything else,
            // including a missing key read as 0, maps to dark.
            val backgroundRes = if (theme != 2) {
                if (theme == 3) R.drawable.ic_theme_ultra_secondary else {
                    // The theme preference is read on the main thread, so disk reads are allowed briefly
                    val policy = StrictMode.allowThreadDiskReads()
                    try {
                        when (ThemeEngine(activityRef).prefs.getInt("theme_page", 0)) {
                            1 -> R.drawable.ic_theme_cosmic_secondary
                            2 -> R.drawable.ic_theme_emerald_secondary
                            3 -> R.drawable.ic_theme_gold_secondary
                            else -> R.drawable.ic_theme_dark_secondary
                        }
                    } finally {
                        // Restored in finally so the relaxed policy never outlives this read, even
                        // if getInt throws.
                        StrictMode.setThreadPolicy(policy)
                    }
                }
            } else R.drawable.ic_theme_lux_secondary

            composer.q(Integer.valueOf(backgroundRes))
            backgroundRes
        } else cachedBackground
        val intValue = backgroundValue!! as Int
        composer.G()
        composer.M(-1895998604)
        val cachedBackgroundUrl = composer.x()
        val backgroundUrlValue = if (cachedBackgroundUrl == companion.a) {
            val backgroundUrl = success.backgroundUrl.ifEmpty { activityRef.getString(R.string.loading_title_fallback) }
            composer.q(backgroundUrl)
            backgroundUrl
        } else cachedBackgroundUrl
        val obj = backgroundUrlValue!! as String
        val cachedLogoUrl = ComposeHelpers.nextRememberedValue(composer, -1895992648)
        val logoUrlValue = if (cachedLogoUrl == companion.a) {
            val logoUrl = success.logoUrl.ifEmpty { activityRef.getString(R.string.msg_initializing_session) }
            composer.q(logoUrl)
            logoUrl
        } else cachedLogoUrl
        val obj2 = logoUrlValue!! as String
        composer.G()
        val modifier = SizeKt.c
        val alignment = Alignment.Companion.a
        val rootPolicy = BoxKt.d(alignment, false)
        val rootHash = composer.l()
        // Same 64-bit to Int fold as elsewhere: high word XOR low word.
        val rootKeyHash = (rootHash xor (rootHash ushr 32)).toInt()
        val rootLocals = composer.n()
        val rootModifier = ComposedModifierKt.d(composer, modifier)
        val constructor = ComposeUiNode.Companion.b
        // Throws NullPointerException when composer.j() is null, before any node update for the
        // root box.
        if (composer.j() == null) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(constructor)
        } else {
            composer.o()
        }
        val policyUpdater = ComposeUiNode.Companion.f
        Updater.c(composer, rootPolicy, policyUpdater)
        val localsUpdater = ComposeUiNode.Companion.e
        Updater.c(composer, rootLocals, localsUpdater)
        val hashUpdater = ComposeUiNode.Companion.g
        Updater.a(composer, Integer.valueOf(rootKeyHash), hashUpdater)
        val deferredUpdater = ComposeUiNode.Companion.h
        Updater.b(composer, deferredUpdater)
        val modifierUpdater = ComposeUiNode.Companion.d
        Updater.c(composer, rootModifier, modifierUpdater)
        val shape = RectangleShapeKt.a
        // A zero id falls back to a plain box filled with the same colour constant the loading
        // screen uses.
        if (intValue != 0) {
            composer.M(445736611)
            BaseComponentsKt.BackgroundImage(intValue, 54, composer, modifier)
            composer.G()
        } else {
            composer.M(445994500)
            val modifier2 = BackgroundKt.b(modifier, ColorKt.d(4278389022L), shape)
            BoxKt.a(modifier2, composer, 6)
            composer.G()
        }
        composer.M(-1371072148)
        val cachedBackgroundFactory = composer.x()
        // The factory is created only when nothing is cached, so AndroidView receives the same
        // instance on every pass.
        val backgroundFactory = if (cachedBackgroundFactory == companion.a) {
            val lottieUrlLambda = LottieUrlLambda(obj, 2)
            composer.q(lottieUrlLambda)
            lottieUrlLambda
        } else cachedBackgroundFactory
        val function1 = backgroundFactory as (Context) -> View
        composer.G()
        AndroidView_androidKt.b(
            function1,
            modifier,
            null,
            composer,
            54, 4
        )
        // Drawn after the background view, so this 0.4-alpha layer sits above it and below the
        // column.
        val modifier3 = BackgroundKt.b(
            modifier,
            Color.c(Color.b, 0.4f),
            shape
        )
        BoxKt.a(modifier3, composer, 6)
        val center = Arrangement.e
        val columnPolicy = ColumnKt.a(
            center,
            Alignment.Companion.n,
            composer,
            54
        )
        val columnHash = composer.l()
        val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
        val columnLocals = composer.n()
        val columnModifier = ComposedModifierKt.d(composer, modifier)
        if (composer.j() == null) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(constructor)
        } else {
            composer.o()
        }
        Updater.c(composer, columnPolicy, policyUpdater)
        Updater.c(composer, columnLocals, localsUpdater)
        ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, hashUpdater, composer, deferredUpdater)
        Updater.c(composer, columnModifier, modifierUpdater)
        composer.M(1795269362)
        val cachedLogoFactory = composer.x()
        val logoFactory = if (cachedLogoFactory == companion.a) {
            val lottieUrlLambda2 = LottieUrlLambda(obj2, 3)
            composer.q(lottieUrlLambda2)
            lottieUrlLambda2
        } else cachedLogoFactory
        val function2 = logoFactory as (Context) -> View
        composer.G()
        val modifier4 = Modifier.Companion.s
        // The logo view gets a fixed size from 320f and 180f instead of filling the column.
        AndroidView_androidKt.b(
            function2,
            SizeKt.h(SizeKt.t(modifier4, 320f), 180f),
            null,
            composer,
            54, 4
        )
        val spacing = 24f
        SpacerKt.a(composer, SizeKt.h(modifier4, spacing))
        composer.M(1795297372)
        // The spinner, message and bar are composed only while showProgress is true.
        if (activityRef.showProgress.value as Boolean) {
            val progressIndicatorColor = ColorKt.d(4278244607L)
            ProgressIndicatorKt.a(
                SizeKt.p(modifier4, 50f),
                progressIndicatorColor,
                4f,
                0L,
                0,
                composer, 438, 24
            )
            SpacerKt.a(composer, SizeKt.h(modifier4, 16f))
            val white = Color.e
            // progressMessage is cast to String, so that state must hold a non-null String.
            TextKt.b(
                activityRef.progressMessage.value as String,
                null,
                white,
                TextUnitKt.d(16),
                null,
                FontWeight.D,
                null,
                0L,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer, 200064, 0, 130514
            )
            SpacerKt.a(composer, SizeKt.h(modifier4, 12f))
            val modifier5 = SizeKt.h(SizeKt.t(modifier4, 280f), 6f)
            val corner = 3f
            // The track is 6f thick with corner 3f, half of 6f, so both ends come out fully round.
            val modifier6 = BackgroundKt.b(ClipKt.a(modifier5, RoundedCornerShapeKt.b(corner)), Color.c(white, 0.1f), shape)
            val trackPolicy = BoxKt.d(alignment, false)
            val trackHash = composer.l()
            val trackKeyHash = (trackHash xor (trackHash ushr 32)).toInt()
            val trackLocals = composer.n()
            val trackModifier = ComposedModifierKt.d(composer, modifier6)
            if (composer.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.o()
            }
            Updater.c(composer, trackPolicy, policyUpdater)
            Updater.c(composer, trackLocals, localsUpdater)
            ComposeHelpers.updateCompositeKeyHash(trackKeyHash, composer, hashUpdater, composer, deferredUpdater)
            Updater.c(composer, trackModifier, modifierUpdater)
            // progressFraction may hold any Number. It is converted to Float before sizing the
            // filled bar inside the track.
            val progressModifier = SizeKt.f(SizeKt.c(modifier4, 1f), (activityRef.progressFraction.value as Number).toFloat())
            val shape2 = RoundedCornerShapeKt.b(corner)
            val modifier7 = BackgroundKt.b(ClipKt.a(progressModifier, shape2), ColorKt.d(4293200148L), shape)
            BoxKt.a(modifier7, composer, 0)
            // Balances the C() call for the track box.
            composer.r()
        }
        composer.G()
        // Balances the C() call for the column, so the pill below becomes a sibling of the column
        // inside the root box.
        composer.r()
        // Built through BoxScopeInstance because the pill is placed directly inside the root box.
        val alignedModifier = BoxScopeInstance.a.align(modifier4, Alignment.Companion.h)
        val paddedModifier = PaddingKt.j(alignedModifier, 0f, 0f, 0f, 32f, 7)
        // The pill's corner reuses spacing (24f), so changing the gap under the logo also changes
        // this radius.
        val shape3 = RoundedCornerShapeKt.b(spacing)
        val modifier8 = BackgroundKt.b(ClipKt.a(paddedModifier, shape3), Color.c(Color.e, 0.08f), shape)
        // pillSpacing (8f) is used both as a pill padding argument and as the gap between the icon
        // and the label.
        val pillSpacing = 8f
        val pillModifier = PaddingKt.g(modifier8, 16f, pillSpacing)
        val pillPolicy = BoxKt.d(alignment, false)
        val pillHash = composer.l()
        val pillKeyHash = (pillHash xor (pillHash ushr 32)).toInt()
        val pillLocals = composer.n()
        val pillNodeModifier = ComposedModifierKt.d(composer, pillModifier)
        if (composer.j() == null) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(constructor)
        } else {
            composer.o()
        }
        Updater.c(composer, pillPolicy, policyUpdater)
        Updater.c(composer, pillLocals, localsUpdater)
        ComposeHelpers.updateCompositeKeyHash(pillKeyHash, composer, hashUpdater, composer, deferredUpdater)
        Updater.c(composer, pillNodeModifier, modifierUpdater)
        val rowPolicy = RowKt.a(
            center,
            Alignment.Companion.k,
            composer,
            54
        )
        val rowHash = composer.l()
        val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
        val rowLocals = composer.n()
        val rowModifier = ComposedModifierKt.d(composer, modifier4)
        if (composer.j() == null) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(constructor)
        } else {
            composer.o()
        }
        Updater.c(composer, rowPolicy, policyUpdater)
        Updater.c(composer, rowLocals, localsUpdater)
        ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, hashUpdater, composer, deferredUpdater)
        Updater.c(composer, rowModifier, modifierUpdater)
        composer.M(241416881)
        val cachedIconFactory = composer.x()
        val iconFactory = if (cachedIconFactory == companion.a) {
            // Cached like the other view factories, so the icon view factory is a single instance
            // across passes.
            val dispatcher = ComposeLambdaDispatcher2(0)
            composer.q(dispatcher)
            dispatcher
        } else cachedIconFactory
        val function22 = iconFactory as (Context) -> View
        composer.G()
        AndroidView_androidKt.b(
            function22,
            SizeKt.p(modifier4, 20f),
            null,
            composer,
            54, 4
        )
        SpacerKt.a(composer, SizeKt.t(modifier4, pillSpacing))
        val string = activityRef.getString(R.string.settings_passkey_require_optional)
        val textColor = Color.c(MaterialTheme.a(composer).q, 0.9f)
        val textStyle = MaterialTheme.c(composer).k
        TextKt.b(
            string,
            null,
            textColor,
            0L,
            null,
            FontWeight.D,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer, 196608, 0, 65498
        )
        // These three calls balance C() for the row, the pill box and the root box, innermost
        // first.
        composer.r()
        composer.r()
        composer.r()
    }
}
