package solvotor.pro.activity

// Reads the item at the index and gives no value for it
        class ItemsIndexedKey(private val items: List<Any?>) : (Int) -> Any? {
            override operator fun invoke(index: Int): Any? {
                // Out-of-range indexes still throw here before null is returned.
                items[index]
                return null
            }
        }
