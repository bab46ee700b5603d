/*
 * Per-index function whose invoke evaluates null!!, so every call throws NullPointerException.
 */
package solvotor.pro.activity

class GamesTodayItemsIndexedDefault4 : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(index: kotlin.Int): kotlin.Any? = null!!
}
