package solvotor.pro.activity.ui.components

/**
 * Akcja wyboru elementu.
 *
 * Callback jest wywoływany tylko, gdy indeks jest różny od -1.
 */
internal class SelectItemActionAlt(
    private val index: Int,
    private val onItemSelected: (Int) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val it = index
        // -1 means no selection, so the callback is skipped.
        if (it != -1) onItemSelected(it)
    }
}
