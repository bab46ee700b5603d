/*
 * Maps every item, including null, to a null key.
 */
package solvotor.pro.activity

private class CastItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
