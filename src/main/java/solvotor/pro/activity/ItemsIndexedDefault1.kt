/*
 * Function object over an index that always throws NullPointerException when invoked.
 */
package solvotor.pro.activity

class ItemsIndexedDefault1 : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
