/*
 * Maps an item index to a key; every call throws NullPointerException.
 */
package solvotor.pro.activity

class DefaultItemIndexKey : (Int) -> Any {
    override fun invoke(index: Int): Any {
        throw NullPointerException()
    }
}
