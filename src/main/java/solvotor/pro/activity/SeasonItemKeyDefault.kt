/*
 * Index function that returns null for every index.
 */
package solvotor.pro.activity

class SeasonItemKeyDefault : (Int) -> Any? {
        override fun invoke(p1: Int): Any? = null
    }
