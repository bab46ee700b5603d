/*
 * Maps an Int index to a nullable value; every call throws NullPointerException.
 */
package solvotor.pro.activity

class GameItemsContentType : (Int) -> Any? {
    override fun invoke(it: Int): Any? = throw NullPointerException()
}
