package solvotor.pro.activity.ui.screens

// --- EpgTimelineContentTypeDefault ---

/**
 * Content type factory for the EPG timeline items.
 *
 * @param programs The list of [EpgProgram] objects.
 * @param it An integer index.
 * @return Always null; every item has the same content type.
 */
class EpgTimelineContentTypeDefault(private val programs: List<EpgProgram>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside programs, before
        // null is returned.
        programs[it]
        return null
    }
}
