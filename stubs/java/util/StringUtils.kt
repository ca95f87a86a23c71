// Stand-in for the seedling SDK string helpers (util.StringUtils): throwable logging and the sign content.
package util

import com.oplus.pantanal.seedling.util.Logger

object StringUtils {
    fun logThrowable(e: Throwable, message: String, logger: Logger, tag: String) {
        logger.e(tag, message + e.message)
    }

    fun buildSignContent(packageName: String, digest: String): String = "$packageName;$digest"
}
