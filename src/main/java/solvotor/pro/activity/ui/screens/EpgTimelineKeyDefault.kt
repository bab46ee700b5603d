package solvotor.pro.activity.ui.screens

// --- EpgTimelineKeyDefault ---

/**
 * Key factory for the EPG timeline items.
 *
 * The timeline items have no key, so this factory is never expected to be invoked.
 *
 * @param it An integer index.
 * @return Never returns; always throws a [NullPointerException].
 */
class EpgTimelineKeyDefault : (Int) -> Any {

    override fun invoke(it: Int): Any {
        // Every call throws, so this may only be used where no item key is ever requested.
        throw NullPointerException()
    }
}
