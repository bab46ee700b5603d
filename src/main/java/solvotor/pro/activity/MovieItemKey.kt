/*
 * Maps every item, including null, to a null key.
 */
package solvotor.pro.activity

private class MovieItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
