package unnamed

import okhttp3.internal.EMPTY_BYTE_ARRAY

import java.util.concurrent.ThreadFactory

/**
 * A [java.util.concurrent.ThreadFactory] implementation that names created threads and sets their daemon flag.
 *
 * @param name the name to assign to created threads
 * @param daemon whether created threads should be daemon threads
 */
class NamedThreadFactory(@JvmField val name: String, @JvmField val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        // Reads a static field of okhttp's Util, which initialises that class
        EMPTY_BYTE_ARRAY
        // Every thread from this factory gets the same name.
        val result = Thread(r, name)
        // Must happen before the thread is started, since Thread.setDaemon throws on a live
        // thread; the thread is returned unstarted.
        result.setDaemon(daemon)
        return result
    }
}
