/*
 * Key function whose every call throws NullPointerException, whatever the index.
 */
package solvotor.pro.activity.ui.screens

import kotlin.jvm.functions.Function1

class ItemKeyLambda() : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
