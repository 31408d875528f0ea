package app.util

import java.util.concurrent.ThreadFactory

/**
 * Creates threads with a fixed name and daemon flag.
 */
class NamedThreadFactory(name: String, daemon: Boolean) : ThreadFactory {
    val name: String

    val daemon: Boolean

    /**
     * Every thread gets the same name; isDaemon must be set before the thread starts.
     */
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, this.name)
        thread.isDaemon = this.daemon
        return thread
    }

    init {
        this.name = name
        this.daemon = daemon
    }
}
