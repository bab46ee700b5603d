/*
 * Supplies the Compose content of the series details screen. Inside AppTheme it composes the
 * blurred cover layer first. It then shows either a centered progress indicator while
 * activity.loadingState is true, or one of two layouts. The layout is chosen from the current
 * Configuration orientation, read on each pass, and from a tablet flag that DeviceUtils.isTablet
 * computes only when no earlier value is stored. All data comes from the DetailsSeriesActivity
 * passed in, and the activity also receives a SeriesDetailsActions callback that is kept between
 * recompositions.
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
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration

import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.utils.DeviceUtils

import kotlin.jvm.functions.Function2

import unnamed.SeriesDetailsActions

// -- Conteúdo Compose da tela de detalhes, montado em onCreate() --

internal class DetailsSeriesOnCreateLambda(private val activity: DetailsSeriesActivity) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.i()) {
      composer.E()
    } else {
      // The light scheme is forced by useDarkTheme = false, whatever the system setting is.
      AppTheme(
        useDarkTheme = false,
        content = ComposableLambdaKt.c(522908111, { innerComposer: Composer, innerChanged: Int ->
          if ((innerChanged and 3) == 2 && innerComposer.i()) {
            innerComposer.E()
          } else {
            // Verifica orientação landscape
            val landscape = (innerComposer.k(LocalConfiguration) as Configuration).orientation == 2
            // Verifica se é tablet (valor lembrado entre recomposições)
            innerComposer.M(503774448)
            // DeviceUtils.isTablet runs only when x() returns the Composer.Companion.a marker;
            // later passes cast and reuse the stored value, so rotating the device does not repeat
            // the check.
            var rememberedTablet = innerComposer.x()
            if (rememberedTablet === Composer.Companion.a) {
              rememberedTablet = DeviceUtils.isTablet(activity)
              innerComposer.q(rememberedTablet)
            }
            val isTablet = rememberedTablet as Boolean
            innerComposer.G()

            // Background blur
            activity.backgroundBlurLayer(activity.getSeriesCover(), innerComposer, 0)

            // Loading takes priority over orientation: while loadingState.value is true neither
            // layout is composed, although the blur layer above still is.
            if (activity.loadingState.value) {
              // Loading spinner centralizado
              innerComposer.M(-1562655516)
              val fillModifier = SizeKt.c
              val measurePolicy = BoxKt.d(Alignment.Companion.e, false)
              val keyHash = innerComposer.l()
              // Folds the 64-bit value into an Int by XORing its high half into its low half; for
              // example 0x1_00000002 gives 2 xor 1 = 3.
              val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
              val localMap = innerComposer.n()
              val modifier = ComposedModifierKt.d(innerComposer, fillModifier)
              val nodeFactory = ComposeUiNode.Companion.b
              if (innerComposer.j() == null) {
                ComposablesKt.b()
              }
              innerComposer.C()
              if (innerComposer.f()) {
                innerComposer.D(nodeFactory)
              } else {
                innerComposer.o()
              }
              Updater.c(innerComposer, measurePolicy, ComposeUiNode.Companion.f)
              Updater.c(innerComposer, localMap, ComposeUiNode.Companion.e)
              Updater.a(innerComposer, compositeKeyHash, ComposeUiNode.Companion.g)
              Updater.b(innerComposer, ComposeUiNode.Companion.h)
              Updater.c(innerComposer, modifier, ComposeUiNode.Companion.d)
              ProgressIndicatorKt.a(null, MaterialTheme.a(innerComposer).q, 0.0f, 0L, 0, innerComposer, 0, 29)
              innerComposer.r()
              innerComposer.G()
            } else {
              // Every M call in this lambda is closed by a G call in the same branch, including
              // the nested pair around each stored callback; a new branch must keep that pairing.
              innerComposer.M(-1562413623)
              // A phone held in landscape also gets the detail screen: landscape = true and
              // isTablet = false route here and pass isTablet = false on, while a portrait phone
              // falls through to the swipe deck.
              if (landscape || isTablet) {
                // Layout tablet/landscape
                innerComposer.M(-1562372021)
                innerComposer.M(503794368)
                // The SeriesDetailsActions object is rebuilt only when z(activity) reports a
                // different activity or nothing is stored yet; otherwise the stored instance is
                // passed on unchanged.
                val activityChanged = innerComposer.z(activity)
                var onAction = innerComposer.x()
                if (activityChanged || onAction === Composer.Companion.a) {
                  onAction = SeriesDetailsActions(activity, 12)
                  innerComposer.q(onAction)
                }
                innerComposer.G()
                activity.singleSeriesDetailScreen(isTablet, onAction as () -> Unit, innerComposer, 6)
                innerComposer.G()
              } else {
                // Layout telefone
                innerComposer.M(-1562175853)
                innerComposer.M(503798272)
                val activityChanged = innerComposer.z(activity)
                var onAction = innerComposer.x()
                if (activityChanged || onAction === Composer.Companion.a) {
                  onAction = SeriesDetailsActions(activity, 13)
                  innerComposer.q(onAction)
                }
                innerComposer.G()
                activity.seriesSwipeDeck(onAction as () -> Unit, innerComposer, 0)
                innerComposer.G()
              }
              innerComposer.G()
            }
          }
        }, composer),
        composer = composer,
        changed = 48
      )
    }
  }
}
