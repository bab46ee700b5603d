/*
 * Index function that throws NullPointerException for every index.
 */
package solvotor.pro.activity

class SeasonItemTypeDefault : (Int) -> Any? {
        override fun invoke(p1: Int): Any? = throw NullPointerException()
    }
