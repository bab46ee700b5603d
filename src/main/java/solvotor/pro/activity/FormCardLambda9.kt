/*
 * Draws a full-width row with vertical padding. It shows a 20-size progress indicator while
 * isLoading is true and a 20-size icon otherwise, then a 10-wide spacer and a bold label read from
 * the activity's resources. The indicator, icon and label all take Color.b when activeState holds
 * true and Color.e otherwise. Because activeState is a MutableState read during composition,
 * flipping it redraws all three with the other color.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight

internal class FormCardLambda9(
  private val isLoading: Boolean,
  private val activity: OpenVPNActivity,
  private val activeState: MutableState<Boolean>,
) : Function3<BoxScope, Composer, Int, Unit> {
  override fun invoke(
    boxScope: BoxScope,
    composer: Composer,
    n: Int,
  ) {
    // The body is skipped, and only composer.E() runs, when n masked with 0x11 equals 16 (for
    // example n = 16 or 18) and composer.i() returns true.
    if (n and 0x11 == 16 && composer.i()) {
      composer.E()
    } else {
      val modifier = PaddingKt.h(SizeKt.f(Modifier, 1f), 0f, 14f, 1)
      val rowPolicy: RowMeasurePolicy = RowKt.a(Arrangement.e, Alignment.Companion.k, composer, 54)
      val key = composer.l()
      // The 64-bit key is folded into an Int by xoring its high half into its low half. For
      // example, key 0x1_00000002 gives 2 xor 1 = 3.
      val keyHash = (key xor (key ushr 32)).toInt()
      val localMap: PersistentCompositionLocalMap = composer.n()
      val materialized = ComposedModifierKt.d(composer, modifier)
      val constructor = ComposeUiNode.Companion.b
      // A null from composer.j() ends in a thrown NullPointerException after ComposablesKt.b(), so
      // the node below is only emitted when that result is present.
      if (composer.j() == null) {
        ComposablesKt.b()
        throw NullPointerException()
      }
      // Emit the row layout node and apply its policy, locals and modifier
      composer.C()
      if (composer.f()) {
        composer.D(constructor)
      } else {
        composer.o()
      }
      Updater.c(composer, rowPolicy, ComposeUiNode.Companion.f)
      Updater.c(composer, localMap, ComposeUiNode.Companion.e)
      Updater.a(composer, keyHash, ComposeUiNode.Companion.g)
      Updater.b(composer, ComposeUiNode.Companion.h)
      Updater.c(composer, materialized, ComposeUiNode.Companion.d)
      // Both branches start with a 20-size element and a 10-wide spacer. The label therefore sits
      // at the same offset whether or not loading is shown.
      if (isLoading) {
        composer.M(-78345033)
        // The same activeState test is repeated for the icon and the label, so the three colors
        // can never disagree within one composition.
        val color = if (activeState.value) Color.b else Color.e
        ProgressIndicatorKt.a(SizeKt.p(Modifier, 20f), color, 0.0f, 0L, 0, composer, 6, 28)
        SpacerKt.a(composer, SizeKt.t(Modifier, 10f))
        composer.G()
      } else {
        composer.M(-78000840)
        // The icon gets null as its content description, leaving the label beside it as the only
        // text.
        val painter: Painter = PainterResources_androidKt.a(2131231081, composer, 0)
        val color = if (activeState.value) Color.b else Color.e
        IconKt.a(painter, null, SizeKt.p(Modifier, 20f), color, composer, Painter.`$stable` or 0x1b0, 0)
        SpacerKt.a(composer, SizeKt.t(Modifier, 10f))
        composer.G()
      }
      // The string is looked up through the activity on every run of this lambda rather than being
      // remembered.
      val text: String = activity.getString(2131951828)
      TextKt.b(
        text,
        null,
        if (activeState.value) Color.b else Color.e,
        0L,
        null,
        FontWeight.F,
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
        MaterialTheme.c(composer).h,
        composer,
        196608,
        0,
        65498,
      )
      composer.r()
    }
  }
}
