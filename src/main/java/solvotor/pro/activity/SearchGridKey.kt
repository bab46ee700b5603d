/*
 * Key lambda for the lazy search grid, mapping an index to a key.
 */
package solvotor.pro.activity

private class SearchGridKey : (Int) -> Any {
    override fun invoke(index: Int): Any = null!!
}
