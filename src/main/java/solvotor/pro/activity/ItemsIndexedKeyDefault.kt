/*
 * Key callback whose every call throws NullPointerException, whatever the index.
 */
package solvotor.pro.activity

public class ItemsIndexedKeyDefault : (Int) -> Any? {
    override fun invoke(index: Int): Any? = throw NullPointerException()
}
