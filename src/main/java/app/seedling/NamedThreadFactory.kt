/*
 * Creates plain threads with numbered names and sets nothing else.
 */
package app.seedling

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names each new thread after [name] with a running number, e.g. "SeedlingSupportFixedExecutor-1". */
class NamedThreadFactory(private val name: String) : ThreadFactory {
    /**
     * Starts at 0 and is incremented before use, so numbering starts at 1. Because it is atomic,
     * concurrent calls never share a number.
     */
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "$name-${count.incrementAndGet()}")
}
