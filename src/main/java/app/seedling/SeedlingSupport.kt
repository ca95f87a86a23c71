/*
 * Shared flag plus a two-thread executor created on first access.
 */
package app.seedling

object SeedlingSupport {
    var enabled = false

    // 首次使用时创建的固定线程池
    val executor = lazy(FixedPoolFactory)
}
