package solvotor.pro.activity

public class ItemsIndexedKey(
        private val items: List<Any?>
) : (Int) -> Any? {
    // Reads the item at the index, but always yields null
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
        items[index]
        return null
    }
}
