/*
 * Looks up items[i], throwing when out of range, then always returns null as the key.
 */
package solvotor.pro.activity.ui.screens

import kotlin.jvm.functions.Function1

class ItemKeyFromList(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        items.get(i)
        return null
    }
}
