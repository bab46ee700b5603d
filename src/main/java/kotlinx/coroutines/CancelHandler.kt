/*
 * Defines a cancellation callback type; UserSupplied passes each received cause, which may be
 * null, straight to its wrapped function.
 */
package kotlinx.coroutines

/**
 * Handler that receives the cause of a cancellation.
 */
internal interface CancelHandler : NotCompleted {
    fun b(cause: Throwable?)

    class UserSupplied(
        @JvmField val s: (Throwable?) -> Unit
    ) : CancelHandler {
        override fun b(cause: Throwable?) = s.invoke(cause)
        public override fun toString(): String = "CancelHandler.UserSupplied[${ s::class.java.simpleName }@${ a(this) }]"
    }
}
