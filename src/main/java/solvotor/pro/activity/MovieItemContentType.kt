/*
 * Throws NullPointerException whenever it is invoked, for any index value.
 */
package solvotor.pro.activity

private class MovieItemContentType : (Int) -> Any {

    override fun invoke(index: Int): Any {
        throw NullPointerException()
    }
}
