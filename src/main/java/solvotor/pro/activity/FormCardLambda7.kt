/*
 * Draws an outlined text field inside an AnimatedVisibility content slot. The field is bound to
 * the caller's value and onValueChange, fills the width and is attached to focusRequester. A
 * non-null placeholder both supplies an extra slot composable built by FormCardPlaceholderText and
 * turns on the error state. Field colors come from the theme's onSurface and primary colors. The
 * keyboard actions are built from onDone, wrapped once and remembered across recompositions.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.tv.material3.MaterialTheme

import unnamed.DispatchLambda
import unnamed.KeyboardActionsFactory
import unnamed.ThemeColors

internal class FormCardLambda7(
  private val placeholder: String?,
  private val onDone: () -> Unit,
  private val focusRequester: FocusRequester,
  private val value: String,
  private val onValueChange: (String) -> Unit,
  private val activity: OpenVPNActivity,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  override fun invoke(
    animatedVisibilityScope: AnimatedVisibilityScope,
    composer: Composer,
    n: Int,
  ) {
    val text = placeholder
    // A present message marks the field as erroneous
    val isError = text != null
    composer.M(2009011983)
    // With placeholder "Invalid" a slot lambda is built and isError is true. With null no lambda
    // is built, null goes into that slot and isError is false, so the slot and the error state
    // always appear together.
    val composable3: ComposableLambdaImpl? =
      if (text == null) null
      else
        ComposableLambdaKt.c(
          1596694722,
          FormCardPlaceholderText(text),
          composer,
        )
    composer.G()
    val theme = MaterialTheme
    val primary = theme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
    // The primary color is read twice and paired with the theme color at alpha 0.25 and at alpha
    // 0.5. These four values fill fixed positions in the color factory, next to two onSurface
    // reads.
    val quarterColor = ThemeColors.withAlpha(theme, composer, 0, 0.25f)
    val primary2 = theme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
    val halfColor = ThemeColors.withAlpha(theme, composer, 0, 0.5f)
    val outlinedTextFieldColors: TextFieldColors =
      OutlinedTextFieldDefaults.c(
        theme.getColorScheme(composer, 0).getOnSurface_0d7_KjU(),
        theme.getColorScheme(composer, 0).getOnSurface_0d7_KjU(),
        0L,
        0L,
        0L,
        0L,
        primary,
        quarterColor,
        0L,
        primary2,
        halfColor,
        composer,
        2122311676,
      )
    val keyboardOptions = KeyboardOptions(7, 119)
    composer.M(2009038607)
    val doneCallback = onDone
    val changed = composer.L(doneCallback)
    // Reuse the remembered action unless the callback changed
    var action = composer.x()
    if (changed || action === Composer.Companion.a) {
      action = DispatchLambda(4, doneCallback)
      composer.q(action)
    }
    composer.G()
    val keyboardActions: KeyboardActions =
      KeyboardActionsFactory.create(composer, action as Function1<*, *>, null, null, 62)
    // Fraction 1f fills the available width. The requester is attached here, so whoever holds
    // focusRequester can move focus into this field.
    val modifier = FocusRequesterModifierKt.a(SizeKt.f(Modifier, 1f), focusRequester)
    val function3Lambda2 =
      ComposableLambdaKt.c(
        -95182654,
        FormCardActivityIcon(activity),
        composer,
      )
    // The field keeps no text of its own: it shows value and reports edits through onValueChange.
    // The caller must feed the new text back as value, or typing will not appear.
    OutlinedTextFieldKt.b(
      value,
      onValueChange,
      modifier,
      false,
      false,
      null,
      function3Lambda2,
      null,
      null,
      null,
      composable3,
      isError,
      null,
      keyboardOptions,
      keyboardActions,
      false,
      0,
      0,
      null,
      null,
      outlinedTextFieldColors,
      composer,
      1572864,
      196608,
      0,
      4083640,
    )
  }
}
