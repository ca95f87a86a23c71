/*
 * Each invoke builds a new pool of two threads from NamedThreadFactory.
 */
package app.seedling

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object FixedPoolFactory : () -> ExecutorService {
    override fun invoke(): ExecutorService =
        Executors.newFixedThreadPool(2, NamedThreadFactory("SeedlingSupportFixedExecutor"))
}
