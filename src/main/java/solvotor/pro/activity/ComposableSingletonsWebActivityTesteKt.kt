/*
 * Holds five shared composable lambdas, each taking a BoxScope and a Boolean and ignoring both, so
 * each one draws the same content whatever values it receives. Two of them draw resource images,
 * "Diamante" and "Add Circle", through ImageKt.a with the same fixed modifier. The other three
 * host an Android View through AndroidView_androidKt.b. Each of those three first gets a view
 * factory from the composer, builds a UiLambdaDispatcher with its own number (13, 14 or 15) only
 * when the composer returns Composer.Companion.a, and then casts the factory to (Context) -> View.
 */
package solvotor.pro.activity

import android.content.Context
import android.view.View
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt

import unnamed.UiLambdaDispatcher

/**
 * The suppression is needed for the factory casts below. Composer.x() returns an untyped value,
 * and only the Function1 part of (Context) -> View is checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$WebActivityTesteKt` {

    @JvmField
    val headerViewIcon =
        ComposableLambdaImpl(363182656, {
                // Neither the BoxScope nor the Boolean is read, so the drawn View does not change
                // with the Boolean's value.
                _: BoxScope,
                _: Boolean,
                composer: Composer,
                changed: Int,
            ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x81) == 128 && composer.i()) {
                // This lambda has an extra parameter, so its skip mask is 0x81, checked against
                // 128, instead of the 0x11 and 16 used by the single-parameter back icons.
                composer.E()
            } else {
                // composer.M with a key unique to this icon, and the composer.G call after it,
                // wrap the factory lookup. Each view icon has its own key and its own number for
                // the factory.
                composer.M(950755516)
                // The view factory is remembered across recompositions
                var factory = composer.x()
                // Composer.Companion.a is the value that means nothing is stored yet. Only then is
                // a new UiLambdaDispatcher built and passed to composer.q; on other passes, the
                // object returned by x() is used as it is.
                if (factory == Composer.Companion.a) {
                    factory = UiLambdaDispatcher(13)
                    composer.q(factory)
                }
                composer.G()
                // The modifier passes 24f here, while both large header icons pass 28f.
                AndroidView_androidKt.b(factory as (Context) -> View, SizeKt.p(Modifier.Companion.s, 24f), null, composer, 54, 4)
            }
        }, false)

    @JvmField
    val diamondIcon =
        ComposableLambdaImpl(841510459, {
                _: BoxScope,
                _: Boolean,
                composer: Composer,
                changed: Int,
            ->
            if ((changed and 0x81) == 128 && composer.i()) {
                composer.E()
            } else {
                // This icon needs no stored factory, so it has no M/G pair. It only draws the
                // resource painter with a fixed description.
                ImageKt.a(
                    PainterResources_androidKt.a(2131231121, composer, 0),
                    "Diamante",
                    SizeKt.p(Modifier.Companion.s, 24f),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    Painter.`$stable` or 0x1b0,
                    120,
                )
            }
        }, false)

    @JvmField
    val addCircleIcon =
        ComposableLambdaImpl(1004099044, {
                _: BoxScope,
                _: Boolean,
                composer: Composer,
                changed: Int,
            ->
            if ((changed and 0x81) == 128 && composer.i()) {
                composer.E()
            } else {
                // This icon follows the same pattern as the diamond icon and differs only in the
                // resource and the "Add Circle" description.
                ImageKt.a(
                    PainterResources_androidKt.a(2131231081, composer, 0),
                    "Add Circle",
                    SizeKt.p(Modifier.Companion.s, 24f),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    Painter.`$stable` or 0x1b0,
                    120,
                )
            }
        }, false)

    @JvmField
    val firstLargeHeaderViewIcon =
        ComposableLambdaImpl(892581033, {
                _: BoxScope,
                _: Boolean,
                composer: Composer,
                changed: Int,
            ->
            if ((changed and 0x81) == 128 && composer.i()) {
                composer.E()
            } else {
                // This lookup uses its own key and passes 14 to UiLambdaDispatcher, so its stored
                // factory stays separate from the 24f header icon's factory.
                composer.M(1178563646)
                var factory = composer.x()
                if (factory == Composer.Companion.a) {
                    factory = UiLambdaDispatcher(14)
                    composer.q(factory)
                }
                composer.G()
                // This call passes 28f rather than 24f, which is what separates this icon from the
                // 24f header icon.
                AndroidView_androidKt.b(factory as (Context) -> View, SizeKt.p(Modifier.Companion.s, 28f), null, composer, 54, 4)
            }
        }, false)

    @JvmField
    val secondLargeHeaderViewIcon =
        ComposableLambdaImpl(380454592, {
                _: BoxScope,
                _: Boolean,
                composer: Composer,
                changed: Int,
            ->
            if ((changed and 0x81) == 128 && composer.i()) {
                composer.E()
            } else {
                // This block is the same as the one in firstLargeHeaderViewIcon except for the key
                // and the number 15. Both large icons pass 28f in the call below.
                composer.M(-1608821121)
                var factory = composer.x()
                if (factory == Composer.Companion.a) {
                    factory = UiLambdaDispatcher(15)
                    composer.q(factory)
                }
                composer.G()
                AndroidView_androidKt.b(factory as (Context) -> View, SizeKt.p(Modifier.Companion.s, 28f), null, composer, 54, 4)
            }
        }, false)
}
