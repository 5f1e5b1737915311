/*
 * Creates threads that all share one fixed name and the daemon flag given at construction.
 */
package app.http

import java.util.concurrent.ThreadFactory

internal class NamedThreadFactory(private val name: String, private val daemon: Boolean) :
    ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).apply {
        isDaemon = daemon
    }
}
