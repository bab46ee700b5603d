/*
 * Maps any input to a key and returns null for every input.
 */
package solvotor.pro.activity

class GameItemsKey : (Any?) -> Any? {
    override fun invoke(it: Any?) = null
}
