/*
 * Every call throws a NullPointerException, so no key is ever returned.
 */
package solvotor.pro.dialog

class TopRatedSeriesKeyFactory : Function1<Int, Any> {
    override operator fun invoke(i: Int): Any = throw NullPointerException()
}
