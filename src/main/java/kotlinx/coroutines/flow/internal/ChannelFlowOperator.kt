package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.ThreadContextKt

import unnamed.ComparatorSaverFunction

/**
 * Generic operator that transforms flow in the context.
 * [l] represents a code that should be called with a downstream collector
 */
internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val A: Flow<S> // upstream flow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun l(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no output channel required, so try to collect without one
        if (y == -3) {
            val collectContext = coroutineContext
            // Adds the operator's context, folding element copies when the fold asks for it
            val newContext = if (!s.fold(false, ComparatorSaverFunction(4, 0.toByte())))
                collectContext + s
            else
                CoroutineContextKt.a(collectContext, s, false)
            // When the merged context equals the caller's context, no switch is needed, so the
            // downstream collector is used directly.
            if (newContext == collectContext)
                return l(collector)
            // Same dispatcher: collect upstream in the new context, emit downstream in the original one
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector are passed through unwrapped; any other
                // collector is wrapped with the caller's context so that its emissions happen
                // there.
                val originalContextCollector = if (collector is SendingCollector || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, coroutineContext)
                // The third argument is computed from the new context before the block runs.
                return ChannelFlowKt.a(newContext, originalContextCollector, ThreadContextKt.b(newContext)) { l(it) }
            }
        }
        // Slow path
        super.collect(collector)
    }

    // Slow path when output channel is required
    public override suspend fun g(scope: ProducerScope<T>) =
        l(SendingCollector(scope))

    public override fun toString(): String = "$A -> ${super.toString()}"
}
