package solvotor.pro.activity

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import solvotor.pro.activity.ui.theme.ThemeKt
import solvotor.pro.viewmodel.LauncherConfigState
import kotlinx.coroutines.CoroutineScope

/**
 * Root content for the launcher. It reads the config state from activity.viewModel.config and
 * draws a loading spinner or the success screen.
 */
internal class LauncherActivityOnCreateContent(
    private val activity: LauncherActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and composer.i() is true, the body is skipped
        // and only composer.E() runs.
        if (((changed and 3).toLong() == 2L && composer.i())) {
            composer.E()
            return
        }

        val state = SnapshotStateKt.b(activity.viewModel.config, composer).value as LauncherConfigState

        when (state) {
            is LauncherConfigState.Loading -> {
                composer.M(948399626)
                val modifier = SizeKt.c
                val color = ColorKt.d(4278389022L)
                val shape = RectangleShapeKt.a
                val modifier2 = BackgroundKt.b(modifier, color, shape)
                val policy = BoxKt.d(Alignment.Companion.e, false)
                val hash = composer.l()
                // Folds the 64-bit hash into an Int. For 0x0000000100000002 the high word 1 is
                // XORed into the low word 2, giving 3.
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val locals = composer.n()
                val nodeModifier = ComposedModifierKt.d(composer, modifier2)
                val constructor = ComposeUiNode.Companion.b
                // Throws NullPointerException when composer.j() is null, so none of the node
                // updates below run in that case.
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
                Updater.c(composer, policy, ComposeUiNode.Companion.f)
                Updater.c(composer, locals, ComposeUiNode.Companion.e)
                Updater.a(composer, Integer.valueOf(keyHash), ComposeUiNode.Companion.g)
                Updater.b(composer, ComposeUiNode.Companion.h)
                Updater.c(composer, nodeModifier, ComposeUiNode.Companion.d)
                ProgressIndicatorKt.a(null, Color.e, 0f, 0L, 0, composer, 48, 29)
                composer.r()
                composer.G()
            }

            is LauncherConfigState.Success -> {
                composer.M(949112254)
                composer.M(-246479818)
                // This uses `or`, not `||`, so composer.L(state) is evaluated even when
                // composer.z(activity) is already true. Switching to `||` would skip that call.
                val invalid = composer.z(activity) or composer.L(state)
                val cached = composer.x()
                val effect = (if (invalid || cached == Composer.Companion.a) {
                    val instance = LauncherActivityOnCreateEffect(activity, state, null)
                    composer.q(instance)
                    instance
                } else cached) as suspend CoroutineScope.() -> Unit
                composer.G()
                // state is passed as the key together with the effect instance built from that
                // same state.
                EffectsKt.e(composer, state, effect)
                ThemeKt.AppTheme(
                    false,
                    ComposableLambdaKt.c(
                        -1246439110,
                        LauncherActivityOnCreateSuccess(activity, state),
                        composer
                    ),
                    composer,
                    48
                )
                composer.G()
            }

            else -> {
                // Any LauncherConfigState other than Loading and Success ends here and throws, so
                // a new state subclass needs its own branch.
                composer.M(-246495796)
                composer.G()
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
