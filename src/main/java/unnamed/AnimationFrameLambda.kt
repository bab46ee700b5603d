/*
 * Forwards each animation frame to Compose's internal doAnimationFrameWithScale through
 * reflection. It passes the frame time with the velocity, animation, state and frame callback
 * stored at construction. The scope comes from a shared reference cell, so another piece of code
 * must fill that cell before frames arrive. The type-erased fields are cast to Any-typed generics
 * so they fit the reflected call.
 */
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState

import kotlin.jvm.internal.Ref

class AnimationFrameLambda(
    val scopeRef: Ref.ObjectRef<*>,
    val initialVelocity: Float,
    val animation: Animation<*, *>,
    val animationState: AnimationState<*, *>,
    val onFrame: Function1<*, *>
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val frameTimeNanos = p1 as Long
        // Throws NullPointerException if the reference cell has not been filled before this frame
        // is delivered.
        val scope = scopeRef.element!!
        val scopeAny = scope as AnimationScope<Any, Any>
        val animationAny = animation as Animation<Any, Any>
        val animationStateAny = animationState as AnimationState<Any, Any>
        val onFrameAny = onFrame as Function1<AnimationScope<Any, Any>, Unit>
        // Receiver is null because the target is a top-level static function. The primitive Long
        // and Float classes must match the declared parameter types, or the method lookup fails.
        // Setting isAccessible lets the call go through even if the method is not public.
        Class.forName("androidx.compose.animation.core.SuspendAnimationKt").getDeclaredMethod("doAnimationFrameWithScale", AnimationScope::class.java, Long::class.javaPrimitiveType, Float::class.javaPrimitiveType, Animation::class.java, AnimationState::class.java, Function1::class.java).apply { isAccessible = true }.invoke(
            null,
            scopeAny,
            frameTimeNanos,
            initialVelocity,
            animationAny,
            animationStateAny,
            onFrameAny
        )
    }
}
